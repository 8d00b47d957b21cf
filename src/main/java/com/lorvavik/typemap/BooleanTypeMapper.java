/*
 * TypeMapper that stores Java booleans under the "integer" database type.
 */
package com.lorvavik.typemap;

public class BooleanTypeMapper extends TypeMapper
  {
    /**
     * Constructor
     */
    public BooleanTypeMapper()
      {
      }

    public String mapType( String name )
      {
      // Both the primitive and boxed names map; every other name, including null, returns null.
      if ((name != null) && (name.equals("boolean") || name.equals("java.lang.Boolean")))
        {
          return "integer";
        }

      return null;
      }
  }
