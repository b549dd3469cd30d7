package mf.org.w3c.dom;

/**
 * Element node with both plain and namespaced attribute access.
 */
public interface Element extends Node {

    /**
     * The name of the element. For example, in: &lt;elementExample
     * id="demo"&gt; &lt;subelement1/&gt; &lt;subelement2&gt;&lt;subsubelement/&gt;&lt;
     * /subelement2&gt; &lt;/elementExample&gt; , <code>tagName</code> has
     * the value <code>"elementExample"</code>. Note that this is
     * case-preserving in XML, as are all of the operations of the DOM. 
     */
    public String getTagName();

    public String getAttribute(String name);
    public Attr getAttributeNode(String name);
    /**
     * Returns an Attr, following the DOM replace-and-return convention.
     */
    public Attr setAttributeNode(Attr newAttr) throws DOMException;
    
    public void setAttribute(String name, String value) throws DOMException;

	/**
	 * The qualified name may include a prefix; attributes are looked up by namespace plus local
	 * name.
	 */
	public void setAttributeNS(String namespaceURI, String qualifiedName, String value) throws DOMException;

	public Attr getAttributeNodeNS(String namespaceURI, String localName) throws DOMException;

	public String getAttributeNS(String namespaceURI, String localName) throws DOMException;

	public Attr setAttributeNodeNS(Attr newAttr) throws DOMException;
}
