/*
 * Maps the Java floating-point type names, primitive and boxed, to the database type real; names
 * are matched exactly, so "Double" without its package, or any other type, gives null.
 */
package com.lorvavik.typemap;

public class DoubleTypeRule extends TypeMapper
  {
    /**
     * Constructor
     */
    public DoubleTypeRule()
      {
      }

    /**
     * Floating point types, primitive or boxed, are stored as real.
     */
    public String mapType( String name )
      {
      if ((name != null) && (name.equals("double") || name.equals("java.lang.Double")
                || name.equals("float") || name.equals("java.lang.Float")))
        {
          return "real";
        }

      return null;
      }
  }
