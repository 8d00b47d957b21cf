/*
 * Package-private class with no members or behavior.
 */
package com.draralia.module.common.adapter;

class Filler{

}
