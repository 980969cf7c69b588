package edu.raldevik.comp4601.dao;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A document of the archive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Document implements Serializable {

	private static final long serialVersionUID = 4432164087351226841L;

	private Integer id;

	private String name;

	private String text;
}
