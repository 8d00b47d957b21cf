/*
 * TypeMapper that maps Java byte types to a database type name.
 */
package com.lorvavik.typemap;

public class BlobTypeMapper extends TypeMapper
  {
    /**
     * Constructor
     */
    public BlobTypeMapper()
      {
      }

    public String mapType( String name )
      {
      // Matches only "byte" and "java.lang.Byte"; any other name, or null, yields null.
      if ((name != null) && (name.equals("byte")
                || name.equals("java.lang.Byte")))
        {
          return "blob";
        }

      return null;
      }
  }
