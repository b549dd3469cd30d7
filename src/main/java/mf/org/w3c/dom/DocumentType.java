/*
 * Declares no members; it only makes DocumentType a kind of Node.
 */
package mf.org.w3c.dom;

public interface DocumentType extends Node {
}
