package com.talrolio.common;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * This class is to get parse data from tree table This class contain Child
 * column details.
 */
public class ItemInfo {

    /**
     * These property names must match the JavaFX property names used by the table columns' cell
     * value factories.
     */
    public static final String PROPERTY_SELECT = "select";
    public static final String PROPERTY_ID = "ID";
    public static final String PROPERTY_TEXT = "text";
    /**
     * selection state.
     */
    private SimpleBooleanProperty select = new SimpleBooleanProperty();
    /**
     * ID.
     */
    private SimpleStringProperty ID = new SimpleStringProperty();
    /**
     * text.
     */
    private SimpleStringProperty text = new SimpleStringProperty();

    /**
     * Step and Result have no property accessors, so only getters and setters can read or change
     * them.
     */
    private SimpleStringProperty Step = new SimpleStringProperty();
    
    private SimpleStringProperty Result = new SimpleStringProperty();
    /**
     * The capital letters match the field names Step and Result.
     */
    public static final String PROPERTY_STEP = "Step";
     public static final String PROPERTY_RESULT = "Result";

    public String getStep() {
        return Step.get();
    }

    public String getResult() {
        return Result.get();
    }

    public void setStep(String Step) {
        this.Step.set(Step);
    }

    public void setResult(String Result) {
        this.Result.set(Result);
    }
    /**
     * This method is to set the state of select property
     *
     * @param newValue selected value
     */
    public void setSelected(Boolean newValue) {
        // Unboxing a null Boolean here throws a NullPointerException.
        select.set(newValue);
    }

    /**
     * This method is to return the SimpleBooleanProperty object
     *
     * @return select value
     */
    public SimpleBooleanProperty selectBooleanProperty() {
        return select;
    }

    /**
     * This method is to get the Boolean value of status
     *
     * @return select value
     */
    public Boolean getSelect() {
        return select.get();
    }

    /**
     * This method is to set the ID
     *
     * @param id ID
     */
    public void setID(String id) {
        ID.set(id);
    }

    /**
     * This method is to get the ID value
     *
     * @return ID value
     */
    public String getID() {
        return ID.get();
    }

    /**
     * This method is to get text value
     *
     * @return text value
     */
    public String getText() {
        return text.get();
    }

    /**
     * This method is to set the text
     *
     * @param text text value
     */
    public void setText(String text) {
        this.text.set(text);
    }
}
