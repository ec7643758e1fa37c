/*
 * Simple XML mapping of one profileDescription element: the id attribute, the description element
 * and six lists of item elements. With strict = false, unknown elements and attributes are
 * skipped. Every member has required = false, so an element lacking any of them still reads. The
 * six lists are created empty at construction.
 */
package com.garvirio.hbdi.model.XML;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * The description of one profile code, read from a profileDescription element of the
 * profileDescriptions-&lt;lang&gt;.xml asset: the text, and the communication, problem-solving and
 * decision tips with what each profile tends to overlook.
 */
@Root(name = "profileDescription", strict = false)
public class ProfileDescription {

    /**
     * The profile code this description belongs to, read from the element's id attribute; setId
     * lets code set it outside parsing.
     */
    @Attribute(required = false)
    private String id;
    @Element(required = false)
    private String description;
    /**
     * name is the wrapping element and entry is its child, so
     * <communication><item>…</item></communication> becomes one ItemProfile per item, in document
     * order.
     */
    @ElementList(name = "communication", entry = "item", required = false)
    private List<ItemProfile> itemsCommunication = new ArrayList<ItemProfile>();
    /**
     * The wrapper names differ in form: communicationOverlook here, but problemOverlooked and
     * decisionOverlooked below. Each must match the asset's element name exactly, or that list is
     * not read.
     */
    @ElementList(name = "communicationOverlook", entry = "item", required = false)
    private List<ItemProfile> itemsCommunicationOverlook = new ArrayList<ItemProfile>();
    @ElementList(name = "problem", entry = "item", required = false)
    private List<ItemProfile> itemsProblem = new ArrayList<ItemProfile>();
    @ElementList(name = "problemOverlooked", entry = "item", required = false)
    private List<ItemProfile> itemsProblemOverlooked = new ArrayList<ItemProfile>();
    @ElementList(name = "decision", entry = "item", required = false)
    private List<ItemProfile> itemsDecision = new ArrayList<ItemProfile>();
    @ElementList(name = "decisionOverlooked", entry = "item", required = false)
    private List<ItemProfile> itemsDecisionOverlooked = new ArrayList<ItemProfile>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The getters return the live lists, so a caller that changes one changes this description.
     */
    public List<ItemProfile> getItemsCommunication() {
        return itemsCommunication;
    }

    public List<ItemProfile> getItemsCommunicationOverlook() {
        return itemsCommunicationOverlook;
    }

    public List<ItemProfile> getItemsProblem() {
        return itemsProblem;
    }

    public List<ItemProfile> getItemsProblemOverlooked() {
        return itemsProblemOverlooked;
    }

    public List<ItemProfile> getItemsDecision() {
        return itemsDecision;
    }

    public List<ItemProfile> getItemsDecisionOverlooked() {
        return itemsDecisionOverlooked;
    }
}
