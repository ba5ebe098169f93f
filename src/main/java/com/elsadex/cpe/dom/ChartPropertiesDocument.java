/*
 * Wraps a chart-settings XML document and its ChartRootElement, either built empty with defaults
 * or parsed from a file or a string. Parsing sets up a Xerces DOMParser with external entity and
 * DTD loading turned off, then hands the document element to ChartRootElement, which wraps its
 * children. Saving asks the root to write its own XML text to a file or a string. cleanUpItems
 * drops all references, after which the object no longer holds a chart.
 */
package com.elsadex.cpe.dom;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class ChartPropertiesDocument {
    private Document document;
    private ChartRootElement root;

    private DOMParser parserXML;
    public ChartPropertiesDocument() {

        DOMImplementation impl =
                             DOMImplementationImpl.getDOMImplementation();

        // create the document; only the chart element is kept
        Document document =
            impl.createDocument(null, // namespaceURI
                                "Chart", // qualifiedName
                                null); // doctype
        // The element is created but not appended to any document. ChartRootElement works from it
        // alone, and populate adds every default child so the new chart is complete.
        Element chartElement = document.createElement("chart");
        root=new ChartRootElement(chartElement);
        root.populate();
    }

    public ChartPropertiesDocument(File source) throws Exception {
        // The file is turned into a URL string because parse(String) takes a system identifier.
        String fileSource= source.toURL().toExternalForm();
        parserXML = new DOMParser();
        // external entities and DTDs are not loaded
        parserXML.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parserXML.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        parserXML.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        parserXML.parse(fileSource);
        document=parserXML.getDocument();
        root=new ChartRootElement( document.getDocumentElement());
    }

    public ChartPropertiesDocument(String xmlString) throws Exception {

        parserXML = new DOMParser();
        // Errors found while parsing the string are routed to a ParserErrorHandler instead of the
        // parser's default handler.
        ParserErrorHandler errorHandler = new ParserErrorHandler();
        parserXML.setErrorHandler(errorHandler);
        // With deferred node expansion off, the whole DOM tree is built during parse instead of
        // when nodes are first accessed.
        parserXML.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        // external entities and DTDs are not loaded
        parserXML.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parserXML.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        parserXML.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        parserXML.parse(new InputSource(new StringReader(xmlString)));
        document=parserXML.getDocument();
        Element e=document.getDocumentElement();
        root=new ChartRootElement(e);
    }

    public final ChartRootElement getRoot() {
        return root;
    }

    public final void populate() {
        root.populate();
    }

    /**
     * I/O errors are thrown to the caller, and the file is closed either way. OutputStreamWriter
     * without a charset uses the platform default encoding.
     */
    public final void saveAs(File f) throws IOException {

        try (FileOutputStream out =new FileOutputStream(f);
            Writer wr= new BufferedWriter(new OutputStreamWriter(out))) {
            getRoot().output("", wr );
            wr.flush();
            }
    }

    /**
     * Any exception while writing is printed to standard error, and an empty string is returned in
     * that case.
     */
    public final String saveInString(){
        try{
            StringWriter wr= new StringWriter();
            getRoot().output("", wr );
            return wr.toString();
        }catch(Exception e){
            System.err.println("saveInString failed " + e);
        }
        return "";
    }
    /**
     * number of graphs
     *
     */
    public final int getViewsCount(){
      // Returns 0 when the chart has no views element.
      return root.hasViews()?root.getViews().getViewsCount():0;
    }

   /**
    * After this call getRoot returns null. saveInString then returns "", while populate, saveAs
    * and getViewsCount throw NullPointerException.
    */
   public  void cleanUpItems(){
        document=null;
        root=null;
        parserXML=null;
    }

}
