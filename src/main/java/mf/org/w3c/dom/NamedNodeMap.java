/*
 * Node collection reachable both by name and by index below getLength.
 */
package mf.org.w3c.dom;

public interface NamedNodeMap {
	public Node setNamedItemNS(Node arg) throws DOMException;
	public Node setNamedItem(Node newNode) throws DOMException;
	public Node getNamedItem(String arg);
	public Node item(int i);
	public int getLength();
}
