/*
 * Converts business records between fixed-width text or maps and XML, laying fields out by the
 * DataUnitFormatDM array that the shared DataFormatManager returns for a business id. makeXML
 * wraps one <data> block per record, built by makeBizContents in format order, in a <biz> root
 * under an XML declaration; makeGovContents writes a different layout driven by each format's tag,
 * code, data, value and depth fields. makePlain and parseXML parse a <biz> document back into
 * padded lines or lowercase-keyed maps. setDataFormatManager must run before any conversion, and
 * failures are logged, not thrown.
 */
package solvevel.service.converters;

import solvevel.service.format.DataFormatManager;
import solvevel.service.format.DataUnitFormatDM;
import solvevel.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLHelper {
    
    /**
     * 로그 핸들러
     */
    private static Logger logger = LoggerFactory.getLogger(XMLHelper.class);
    
    /**
     * Static, so a value set through any instance serves every conversion method; it must be set
     * before any conversion runs.
     */
    private static DataFormatManager dataFormatManager = null;

    /**
     * Writes the static field, so a later call on any instance replaces the manager for all
     * callers.
     */
    public void setDataFormatManager(DataFormatManager dataFormatManager) {
        XMLHelper.dataFormatManager = dataFormatManager;
    }

    /**
     *  DataFormatManager용 인터페이스
     */
    private static DataUnitFormatDM[] getDataFormatManagers(String bizId){
        // Each call asks the manager afresh for the business id's formats; their array order fixes
        // the field order in every output.
        return dataFormatManager.getDataUnitFormats(bizId);
    }
    
    
    /**
     * A missing file is logged and yields an empty string; otherwise the FileReader goes to the
     * Reader overload, which closes it.
     */
    public static String makeXML(String bizId, File bizFile) {
        String result = null;
        try {
            result = XMLHelper.makeXML(bizId, new FileReader(bizFile));
		} catch (FileNotFoundException e) {
			result = "";
			logger.error("Can't not find File", e);
		}
        return result;
    }
    
    public static String makeXML(String bizId, String plainText) {
        return makeXML(bizId, new StringReader(plainText));
    }
    
    /**
     * Each non-blank line becomes one <data> block via the fixed-width makeBizContents, and blank
     * lines are dropped. The declaration and <biz> root are added only once at least one block
     * exists, so input with no non-blank lines, or an exception while reading, returns an empty
     * string.
     */
    private static String makeXML(String bizId, Reader reader) {
    	StringBuffer returnXML  = new StringBuffer();
        BufferedReader tmpBufferReader = null;
    	try { 
    	    String thisLine = null;
            StringBuffer tmpXMLSB  = new StringBuffer();
    	    tmpBufferReader = new BufferedReader(reader);
    	    while ((thisLine = tmpBufferReader.readLine()) != null) {
    	        if (!StringUtils.isBlank(thisLine)) {
    	            tmpXMLSB.append("\n").append(makeBizContents(bizId, thisLine));
    	        }
            }
    	    if (tmpXMLSB.length() > 0) {
    	        returnXML  .append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
                    .append("\n<biz id=\"" + bizId +"\">")
                    .append(tmpXMLSB)
    	            .append("\n</biz>");
            }
        } catch(Exception e) {
            logger.error("makeXML Fail", e);
        } finally {
            // Closing the BufferedReader also closes the FileReader or StringReader it wraps.
            if (tmpBufferReader != null) {
                try {
                    tmpBufferReader.close();
                } catch (IOException e) {
                    logger.error("Can't close BufferReader", e);
                }                
            }
        }
        return returnXML.toString();
    }
    
    /**
     * One <data> block per map in list order; an empty list builds no block and so returns an
     * empty string rather than an empty <biz> element.
     */
    public static String makeXML(String bizId, List<Map<String, String>> plainList) {
        StringBuffer returnXML  = new StringBuffer();
        BufferedReader tmpBufferReader = null;
        try { 
            StringBuffer tmpXMLSB  = new StringBuffer();
            for(Map<String, String> plainMap : plainList) {
                tmpXMLSB.append("\n").append(makeBizContents(bizId, plainMap));
            }
            if (tmpXMLSB.length() > 0) {
                returnXML  .append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
                    .append("\n<biz id=\"" + bizId +"\">")
                    .append(tmpXMLSB)
                    .append("\n</biz>");
            }
        } catch(Exception e) {
            logger.error("makeXML Fail", e);
        } finally {
            if (tmpBufferReader != null) {
                try {
                    tmpBufferReader.close();
                } catch (IOException e) {
                    logger.error("Can't close BufferReader", e);
                }                
            }
        }
        return returnXML.toString();
    }    
    
    public static String makeXML(String bizId, Map<String, String> plainMap) {
        StringBuffer returnXML  = new StringBuffer();
        BufferedReader tmpBufferReader = null;
        try { 
            StringBuffer tmpXMLSB  = new StringBuffer();
            tmpXMLSB.append("\n").append(makeBizContents(bizId, plainMap));
            // The leading newline already makes the buffer non-empty, so a single map always gets
            // the declaration and <biz> wrapper.
            if (tmpXMLSB.length() > 0) {
                returnXML  .append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
                    .append("\n<biz id=\"" + bizId +"\">")
                    .append(tmpXMLSB)
                    .append("\n</biz>");
            }
        } catch(Exception e) {
            logger.error("makeXML Fail", e);
        } finally {
            if (tmpBufferReader != null) {
                try {
                    tmpBufferReader.close();
                } catch (IOException e) {
                    logger.error("Can't close BufferReader", e);
                }                
            }
        }
        return returnXML.toString();
    }    
    
    /**
     * Emits one child element per format, named exactly as the format's name, and fills it from
     * the map entry whose key is that name lowercased, which matches the keys parseXML produces.
     * Values pass through StringUtils.stripToEmpty and are wrapped in CDATA, so the text itself is
     * not escaped; a "]]>" inside a value is split across two CDATA sections.
     */
    private static String makeBizContents(String bizId, Map<String, String> plainMap){
        DataUnitFormatDM[] dataFormatManagers = getDataFormatManagers(bizId); 
    	StringBuffer tmpXMLSB  = new StringBuffer();
    	try{
            tmpXMLSB.append("\t<data>\n");
    	    for(int i=0 ; i < dataFormatManagers.length ; i++){
    	        tmpXMLSB.append("\t\t<" + dataFormatManagers[i].getName() + ">");
    	        String tmpData = StringUtils.stripToEmpty(plainMap.get(dataFormatManagers[i].getName().toLowerCase()));
    	        tmpXMLSB.append("<![CDATA[").append(tmpData.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
    	        tmpXMLSB.append("</" + dataFormatManagers[i].getName() + ">\n");
    	    }
    	    tmpXMLSB.append("\t</data>");
        } catch(Exception e) {
            logger.error("Can't make Biz Contnet", e);
        }
        return tmpXMLSB.toString();
    }
    
    // Slices a fixed-width line into fields using each format's length
    private static String makeBizContents(String bizId, String plainText){
        DataUnitFormatDM[] dataFormatManagers = getDataFormatManagers(bizId); 
        StringBuffer tmpXMLSB  = new StringBuffer();
        try{
            int startPosition = 0;
            int endPosition = 0;
    		String tmpData = null;
            tmpXMLSB.append("\t<data>\n");
            for(int i=0 ; i < dataFormatManagers.length ; i++){
                tmpXMLSB.append("\t\t<" + dataFormatManagers[i].getName() + ">");
                // Boundaries accumulate: with lengths 3 and 5, the line "ABC12345" gives [0,3)
                // "ABC" then [3,8) "12345", so one wrong length shifts every later field.
                endPosition = startPosition + dataFormatManagers[i].getLength();
                tmpData = StringUtils.stripToEmpty(StringUtils.substring(plainText, startPosition, endPosition));
                tmpXMLSB.append("<![CDATA[").append(tmpData.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
                startPosition = endPosition;
                tmpXMLSB.append("</" + dataFormatManagers[i].getName() + ">\n");
            }
            tmpXMLSB.append("\t</data>");
        } catch(Exception e) {
            logger.error("Can't make Biz Contnet", e);
        }
        return tmpXMLSB.toString();
    }

    
    /**
     * Concatenates one block per map with no wrapper; an empty list still yields one skeleton
     * block from the null-map branch.
     */
    public static String makeGovContents(String bizId, List<Map<String, Object>> plainList) {
        
        StringBuffer tmpXMLSB  = new StringBuffer();
        if (plainList.size() == 0) {
            // The cast selects the Map overload, since a bare null would match both
            // makeGovContents overloads.
            tmpXMLSB.append(makeGovContents(bizId, (Map<String,Object>)null));
        } else {
            for (Map<String, Object> plainMap : plainList) {
                tmpXMLSB.append(makeGovContents(bizId, plainMap));
            }
        }
        
        return tmpXMLSB.toString();
    }
    
    /**
     * Each format may open a tag named by its id, with a CODE attribute holding the escaped map
     * entry keyed by its code, then write the escaped map entry keyed by its data, append its
     * value as given without escaping, and close a tag named by its id2. Opening and closing can
     * fall in different formats, so the nesting comes from the format sequence.
     */
    public static String makeGovContents(String bizId, Map<String, Object> plainMap){
        DataUnitFormatDM[] dataFormatManagers = getDataFormatManagers(bizId); 
        StringBuffer tmpXMLSB  = new StringBuffer();
        if (plainMap != null) {

            for(int i=0 ; i < dataFormatManagers.length ; i++) {
                
                // Indentation relative to depth 4
                for (int j = 0 ; j < (dataFormatManagers[i].getDepth()-4) ; j++) {
                    tmpXMLSB.append("\t");
                }
                if (dataFormatManagers[i].getId() != null && dataFormatManagers[i].getId().length()>0) {
                    tmpXMLSB.append("<" + dataFormatManagers[i].getId());
                    if (dataFormatManagers[i].getCode() != null && dataFormatManagers[i].getCode().length()>0) {
                        tmpXMLSB.append(" CODE='" + StringUtils.escapeXml(plainMap.get(dataFormatManagers[i].getCode())) + "'>");
                    } else {
                        tmpXMLSB.append(">");
                    }
                }
                if (dataFormatManagers[i].getData() != null && dataFormatManagers[i].getData().length()>0) {
                    tmpXMLSB.append(StringUtils.escapeXml(plainMap.get(dataFormatManagers[i].getData())));
                }
                tmpXMLSB.append(dataFormatManagers[i].getValue());                
                
                if (dataFormatManagers[i].getId2() != null && dataFormatManagers[i].getId2().length()>0) {
                    tmpXMLSB.append("</" + dataFormatManagers[i].getId2() + ">");
                }
                // A newline follows the first format and any format whose depth is not 4; e.g.
                // depths 4,5,4,4 give the first line, an indented depth-5 line, then both later
                // depth-4 pieces on one line. A depth below 4 gets no tabs but does get a newline.
                if (i==0 || (dataFormatManagers[i].getDepth()-4) != 0 ) {
                    tmpXMLSB.append("\n");
                }            
            }
        } else {

            // With no map the same tags are written with an empty CODE attribute and neither data
            // nor value text, giving an empty skeleton of the structure.
            for(int i=0 ; i < dataFormatManagers.length ; i++){
                
                for (int j = 0 ; j < (dataFormatManagers[i].getDepth()-4) ; j++) {
                    tmpXMLSB.append("\t");
                }
                if (dataFormatManagers[i].getId() != null && dataFormatManagers[i].getId().length()>0) {
                    tmpXMLSB.append("<" + dataFormatManagers[i].getId());
                    if (dataFormatManagers[i].getCode() != null && dataFormatManagers[i].getCode().length()>0) {
                        tmpXMLSB.append(" CODE=''>");
                    } else {
                        tmpXMLSB.append(">");
                    }
                }
                if (dataFormatManagers[i].getId2() != null && dataFormatManagers[i].getId2().length()>0) {
                    tmpXMLSB.append("</" + dataFormatManagers[i].getId2() + ">");
                }
                if (i==0 || (dataFormatManagers[i].getDepth()-4) != 0 ) {
                    tmpXMLSB.append("\n");
                }            
            }
        
        }
        return tmpXMLSB.toString();
    }
    
    
    /**
     * Treats the first top-level element as the root and each of its child elements as one record
     * line. Within a record the formats are walked in order, taking the first child whose name
     * matches ignoring case and right-padding its text to the format's length; a format with no
     * matching element adds nothing to that line.
     */
    public String makePlain(String bizId, String xmlText){
        DataUnitFormatDM[] dataFormatManagers = getDataFormatManagers(bizId); 
        StringBuffer tmpPlainSB  = new StringBuffer();
        try{
	        Element tmpBiz = null;
	        Element tmpData = null;
	        
	        NodeList list = null;
	        Document doc = null;
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        // External entities and external DTD loading are switched off, so the parser neither
	        // fetches outside resources nor expands entity references.
	        factory.setValidating(false);
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        factory.setExpandEntityReferences(false);
	        doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xmlText)));
	        
	        list = doc.getChildNodes();
	        for(int i=0 ; i < list.getLength(); i++){
	            if(list.item(i) instanceof Element) {
			        tmpBiz = (Element)list.item(i);
			        break;
	            }
	        }
	        
	        list = tmpBiz.getChildNodes();
	        for(int data=0 ; data < list.getLength(); data++){
	            if(list.item(data) instanceof Element){
			        tmpData = (Element)list.item(data);
	                NodeList tmplist = tmpData.getChildNodes();
	                for(int i=0 ; i < dataFormatManagers.length ; i++){
	                    String tmpName = dataFormatManagers[i].getName();
	                    for(int j=0 ; j < tmplist.getLength(); j++){
	                        if(tmplist.item(j) instanceof Element){
	                            Element tmpElement = (Element)tmplist.item(j);
	                            if(tmpElement.getNodeName().equalsIgnoreCase(tmpName)){
	                                // The text comes from the element's children, which for
	                                // makeXML output are the CDATA sections holding the field.
	                                String tmpString = getNodeValue(tmpElement);
	                                tmpPlainSB.append(StringUtils.rightPad(tmpString, dataFormatManagers[i].getLength(), ' '));
	                                break;
	                            }
	                        }
	                    }
	                }
	                tmpPlainSB.append("\n");
	            }
	        }   
	        // Drop the trailing newline
	        int tmpPlainLength = tmpPlainSB.length();
	        tmpPlainSB.delete(tmpPlainLength-1, tmpPlainLength);
        } catch(Exception e) {
            logger.error("Can't make Plain Text", e);
        }
        return tmpPlainSB.toString();
    }
    
    /**
     * Builds one map per child element of the root, keyed by each field element's name lowercased
     * so that makeXML can rebuild it with the same formats; a repeated field name keeps the last
     * value. If an exception occurs, the records gathered up to that point are returned.
     */
    public static List<Map<String,String>> parseXML(String xmlText){
        List<Map<String,String>> tmpList = new ArrayList<Map<String,String>>();
        try{
	        Element tmpBiz = null;
	        Element tmpData = null;
	        
	        NodeList list = null;
	        Document doc = null;
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        factory.setValidating(false);
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        factory.setExpandEntityReferences(false);
	        // The string is read as characters through a StringReader, so no byte conversion takes
	        // place.
	        doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xmlText)));
	        
	        list = doc.getChildNodes();
	        for(int i=0 ; i < list.getLength(); i++){
	            if(list.item(i) instanceof Element) {
			        tmpBiz = (Element)list.item(i);
			        break;
	            }
	        }
	        
	        list = tmpBiz.getChildNodes();
	        for(int data=0 ; data < list.getLength(); data++){
	            if(list.item(data) instanceof Element){
			        tmpData = (Element)list.item(data);
	                NodeList tmplist = tmpData.getChildNodes();
	                Map<String,String> tempMap = new HashMap<String,String>();
	                for(int j=0 ; j < tmplist.getLength(); j++){
	                    if(tmplist.item(j) instanceof Element){
	                        Element tmpElement = (Element)tmplist.item(j);
	                        tempMap.put(tmpElement.getNodeName().toLowerCase(), getNodeValue(tmpElement));
	                    }
	                }
	                tmpList.add(tempMap);
	            }
	        }   
        } catch(Exception e) {
            logger.error("Can't parse XML Text", e);
        }
        return tmpList;
    }
 
    /**
     * For <a></a> this returns an empty string; for <a><![CDATA[x]]></a> it returns "x", the text
     * of the children.
     */
    private static String getNodeValue(Element elem) {
        String sNodeValue = "";
        if (elem.hasChildNodes()) {
            sNodeValue = elem.getTextContent();
        }
        return sNodeValue;
    }    
 
}
