/*
 * Declares no members; it only makes Text a kind of Node.
 */
package mf.org.w3c.dom;

public interface Text extends Node {
}
