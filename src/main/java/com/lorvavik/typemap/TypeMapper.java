package com.lorvavik.typemap;

/**
 * Base for mappers that turn a Java type name into a database type name; a null result means this
 * mapper does not apply.
 */
public abstract class TypeMapper
  {
    /**
     * Map a type when a mapping can be applied. If no mapping can be found
     * or needs to be applied, null must be returned.
     *
     * @param name The name of the Java type.
     *
     * @return The name of the database type if available, else null.
     */
    public abstract String mapType( String name );
  }
