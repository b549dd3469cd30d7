/*
 * Declares no members; it only makes CDATASection a kind of Node.
 */
package mf.org.w3c.dom;

public interface CDATASection extends Node {
}
