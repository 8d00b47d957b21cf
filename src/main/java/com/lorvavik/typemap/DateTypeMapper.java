/*
 * TypeMapper that maps java.util.Date to "integer"; every other name, including null, yields null.
 */
package com.lorvavik.typemap;

public class DateTypeMapper extends TypeMapper
  {
    /**
     * Constructor
     */
    public DateTypeMapper()
      {
      }

    public String mapType( String name )
      {
      if ((name != null) && name.equals("java.util.Date"))
        {
          return "integer";
        }

      return null;
      }
  }
