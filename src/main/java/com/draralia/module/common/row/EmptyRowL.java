/*
 * Holds no state and declares no behaviour.
 */
package com.draralia.module.common.row;

class EmptyRowL {

}
