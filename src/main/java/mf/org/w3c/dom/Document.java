/*
 * Factory and lookup contract for a DOM document tree, extending Node. Element, namespaced
 * element, attribute, text, CDATA, comment, processing-instruction and entity-reference nodes are
 * created here. It also exposes the root element, doctype, implementation and document URI, and
 * finds elements by tag name. Most creators declare DOMException.
 */
package mf.org.w3c.dom;

public interface Document extends Node {
	public Element getDocumentElement();
	public Element createElement(String tagName) throws DOMException;
	public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException;
	public Text createTextNode(String data);
	
	public String getDocumentURI();
	
	public NodeList getElementsByTagName(String tagname);
	
	public Attr createAttribute(String name) throws DOMException;
	public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException;
	public EntityReference createEntityReference(String name) throws DOMException;
	public CDATASection createCDATASection(String data) throws DOMException;
	public Comment createComment (String data);
	public ProcessingInstruction createProcessingInstruction(String target,
			String data) throws DOMException;
	public DOMImplementation getImplementation ();
	public DocumentType getDoctype();
}
