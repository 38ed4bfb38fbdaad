/*
 * Maps selector text to StyleRule, merging rules for the same selector. addRule strips a known
 * state suffix and writes the parsed declarations into that state's layer of the base selector's
 * rule. The find methods look rules up by tag, class list or id.
 */
package com.dorrobex.dom.style;

import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.style.binding.IndexIterator;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面的样式表。选择器：标签名（* 为全部视图的默认样式）、.类名、标签名.类名、#id，
 * 可带状态后缀，如 .btn:disabled；不认识的状态的规则不加入
 */
public class StyleSheet {

    private final Map<String, StyleRule> rules = new HashMap<>();

    /** 加入一条规则，declarations 为 "名称:值; 名称:值" 形式 */
    public void addRule(String selector, String declarations) {
        int colon = selector.indexOf(':');
        // ".card:disabled" gives suffix "disabled" and index 0, so it is stored under ".card" at
        // state 0. No colon gives -1, the plain layer. An unknown suffix such as ":pressed" also
        // gives -1 and is dropped below.
        int index = colon < 0 ? -1 : IndexIterator.indexOf(selector.substring(colon + 1));
        if (colon >= 0 && index < 0) {
            return;
        }
        String base = colon < 0 ? selector : selector.substring(0, colon);
        StyleRule rule = rules.get(base);
        if (rule == null) {
            rule = new StyleRule();
            rules.put(base, rule);
        }
        StyleRule.overlay(rule.indexed(index), parse(declarations));
    }

    /** 标签规则：给定的标签名，没有时为视图当前的标签名 */
    public StyleRule findByTag(String currentTag, String tagName) {
        return rules.get(tagName != null && !tagName.isEmpty() ? tagName : currentTag);
    }

    /**
     * 类规则：各类名的 .类名 规则为其值，当前标签名.类名 的规则为其类值；后面的类名覆盖前面的
     */
    public StyleRule findByClass(String currentTag, String[] classNames) {
        // For classes ["card", "big"] and tag "View", ".card" and "View.card" merge first, then
        // the ".big" pair overwrites same names; no match or an empty array gives null.
        StyleRule result = null;
        for (String className : classNames) {
            StyleRule plain = rules.get("." + className);
            StyleRule tagged = rules.get(currentTag + "." + className);
            if (plain == null && tagged == null) {
                continue;
            }
            if (result == null) {
                result = new StyleRule();
            }
            if (plain != null) {
                result.add(plain, false);
            }
            if (tagged != null) {
                result.add(tagged, true);
            }
        }
        return result;
    }

    /** id 规则：视图当前的 id，没有规则时为给定的 id */
    public StyleRule findById(String currentId, String viewId) {
        StyleRule rule = rules.get("#" + currentId);
        return rule != null ? rule : rules.get("#" + viewId);
    }

    /** 解析行内样式 "名称:值; 名称:值" */
    public static ValueMap parse(String style) {
        ValueMap values = new ValueMap();
        // "background-color: #3366cc; corner: 4" gives two entries; only the first colon splits,
        // and parts with no name before a colon are skipped.
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                values.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
            }
        }
        return values;
    }
}
