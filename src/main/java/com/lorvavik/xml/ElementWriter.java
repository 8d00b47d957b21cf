/*
 * Builds the text of one XML element by inserting into a buffer that starts as an empty open and
 * close pair, so attributes and content can be added in any order.
 */
package com.lorvavik.xml;

public class ElementWriter {
	
	private final int attributeInsertPos;
    private final StringBuilder buffer;
    private final int closeTagLength;

	public ElementWriter(String eleName){
		// Points just after "<name", which is 2 for "a". Every attribute goes in at this same
		// spot, so adding x="1" then y="2" gives <a y="2" x="1">.
		this.attributeInsertPos = eleName.length() + 1;
        this.buffer = new StringBuilder();
        this.buffer.append("<").append(eleName).append(">");
        this.buffer.append("</").append(eleName).append(">");
        String sElement = "</" + eleName + ">";
        this.closeTagLength = sElement.length();
	}
	
	public void prependContent(String c){
		this.buffer.insert(buffer.indexOf(">") + 1, c);
	}
	
	public void addAttribute(String attName, String attValue){
		buffer.insert(attributeInsertPos, " " + attName + "=\"" + attValue+ "\"");
	}
	
	public void appendContent(String c){
		// closeTagLength is 4 for "a", since "</a>" is four characters, so content lands just
		// before the closing tag and successive calls keep their call order.
		int pos = buffer.length() - closeTagLength;
		buffer.insert(pos, c);
	}
	
	@Override
	public String toString(){
		return this.buffer.toString();
	}
}
