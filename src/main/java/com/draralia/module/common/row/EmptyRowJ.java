/*
 * Package-private class with no members at all.
 */
package com.draralia.module.common.row;

class EmptyRowJ {

}
