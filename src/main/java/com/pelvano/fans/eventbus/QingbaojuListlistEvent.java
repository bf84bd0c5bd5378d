/*
 * Has no fields; only its type carries meaning to a receiver.
 */
package com.pelvano.fans.eventbus;

public class QingbaojuListlistEvent {
}
