/*
 * Declares no members; it only makes Comment a kind of Node.
 */
package mf.org.w3c.dom;

public interface Comment extends Node {
}
