/*
 * Plain per-view record kept by ViewUtils outside the View. Strings and class names are replaced
 * wholesale through setters, while data and scopes are final live collections that callers fill
 * directly. stateValues holds per-state styles keyed by IndexIterator index.
 */
package com.dorrobex.dom.view;

import com.dorrobex.dom.ValueMap;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 视图在页面中的身份：id、标签名、类名、name、data 值、作用域、子元素、状态和各状态的样式
 */
public class ViewIdentity {

    private String id;

    private String tagName;

    /**
     * Starts empty rather than null, so callers can loop over class names before any class is set.
     */
    private String[] classNames = new String[0];

    private String name;

    private final ValueMap data = new ValueMap();

    private final Set<String> scopes = new LinkedHashSet<>();

    private ValueMap elements;

    /**
     * Defaults to 0, which the getter's comment gives as shown.
     */
    private int state;

    private final Map<Integer, ValueMap> stateValues = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String[] getClassNames() {
        return classNames;
    }

    public void setClassNames(String[] classNames) {
        this.classNames = classNames;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ValueMap getData() {
        return data;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    public ValueMap getElements() {
        return elements;
    }

    public void setElements(ValueMap elements) {
        this.elements = elements;
    }

    /** 0：显示，1：隐藏 */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 某一状态（见 IndexIterator）下的样式 */
    public ValueMap getStateValues(int index) {
        // Returns the stored map itself, not a copy; ViewIndexSetter copies it before applying it.
        return stateValues.get(index);
    }

    public void setStateValues(int index, ValueMap values) {
        stateValues.put(index, values);
    }
}
