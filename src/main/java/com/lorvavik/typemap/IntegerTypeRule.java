/*
 * Maps int and java.lang.Integer to integer; matching is exact, so "Integer" without its package,
 * short and byte all get null.
 */
package com.lorvavik.typemap;

public class IntegerTypeRule extends TypeMapper
  {
    /**
     * Constructor
     */
    public IntegerTypeRule()
      {
      }

    /**
     * Both the primitive and the boxed name map to the same database type.
     */
    public String mapType( String name )
      {
      if ((name != null) && (name.equals("int") || name.equals("java.lang.Integer")))
        {
          return "integer";
        }

      return null;
      }
  }
