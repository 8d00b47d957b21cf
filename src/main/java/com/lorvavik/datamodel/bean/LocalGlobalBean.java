/*
 * A deprecated, empty serializable class with no fields or behavior.
 */
package com.lorvavik.datamodel.bean;

import java.io.Serializable;

@Deprecated
public class LocalGlobalBean implements Serializable
{
}
