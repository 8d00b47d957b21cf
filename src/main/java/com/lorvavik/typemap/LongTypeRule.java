/*
 * Maps long and java.lang.Long to integer, the same type IntegerTypeRule gives int; any other
 * name, or null, gets null.
 */
package com.lorvavik.typemap;

public class LongTypeRule extends TypeMapper
  {
    /**
     * Constructor
     */
    public LongTypeRule()
      {
      }

    /**
     * Both the primitive and the boxed name map to the same database type.
     */
    public String mapType( String name )
      {
      if ((name != null) && (name.equals("long") || name.equals("java.lang.Long")))
        {
          return "integer";
        }

      return null;
      }
  }
