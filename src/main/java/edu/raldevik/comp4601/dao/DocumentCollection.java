package edu.raldevik.comp4601.dao;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The documents that the archive returns for a search.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentCollection {

	@XmlElement(name = "document")
	private ArrayList<Document> documents = new ArrayList<Document>();

	public ArrayList<Document> getDocuments() {
		return documents;
	}
}
