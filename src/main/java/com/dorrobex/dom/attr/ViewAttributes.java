/*
 * Applies a map of attribute values to an Android view. apply sends each key through
 * applyAttribute: some keys change the view directly and drop out, while id, tagName, class and
 * style look up style rules and feed those values back into apply, merging the output into a copy
 * of the input. The merged map then passes through a fixed chain of handlers, each of which may
 * shrink it; an empty map ends processing with null. A parent key short-circuits everything so
 * only reparenting runs.
 */
package com.dorrobex.dom.attr;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.util.ViewVisitor;
import com.dorrobex.dom.style.StringSplitter;
import com.dorrobex.dom.style.StyleRule;
import com.dorrobex.dom.style.StyleSheet;
import com.dorrobex.dom.style.binding.IndexIterator;
import com.dorrobex.dom.style.binding.ViewIndexSetter;
import com.dorrobex.dom.view.ViewIdentity;
import com.dorrobex.dom.view.ViewUtils;
import com.dorrobex.dom.view.widget.base.ChildContainer;
import com.dorrobex.dom.view.widget.base.ClassStyledView;
import com.dorrobex.dom.view.widget.base.DetachableView;
import com.dorrobex.dom.view.widget.base.ElementsView;
import com.dorrobex.dom.view.widget.base.NonAttributable;
import com.deepe.common.convert.BooleanParser;
import com.deepe.common.text.TextUtilsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ViewAttributes extends AttributeHandler {

    /**
     * Order matters: each handler receives the map returned by the one before it.
     */
    private List<AttributeHandler> handlers;

    private StyleSheet styleSheet;

    public ViewAttributes(RuntimeContext ctx) {
        super(ctx);
        this.styleSheet = ctx.getStyleSheet();
        // Handlers are built in the constructor so apply can run immediately after construction.
        initHandlers();
    }

    /**
     * 根据属性设置名称，按情况返回处理之后的属性值
     */
    private Object applyAttribute(final View view, String attrName, ValueMap values) {
        // Returns null for keys fully handled here, a map to merge for rule lookups, or a plain
        // value stored under the key; the whole values map is the default.
        Object result = values;
        switch (attrName) {
            case "enabled":
                applyEnabled(view, values);
                return null;
            case "disabled":
                applyDisabled(view, values);
                return null;
            case "tapmode":
                applyTapMode(view, values);
                return null;
            case "id":
                return resolveId(view, values);
            case "tagName":
                return resolveTagName(view, values);
            case "class":
                return resolveClass(view, values);
            case "name":
                return resolveName(view, values);
            case "style":
                return resolveStyle(view, values);
            case "hidden":
                applyHidden(view, values);
                return null;
            case "parent":
                attachToParent(view, values);
                return null;
        }
        // Prefix checks run only after the switch, so exact names such as "style" never reach
        // them.
        if (attrName.startsWith("data-")) {
            setDataAttribute(view, attrName, values);
            return null;
        }
        // Any name starting with "scope", not only "scope" itself, takes this path.
        if (attrName.startsWith("scope")) {
            setScopeAttribute(view, attrName, values);
            return null;
        }
        // 嵌套对象：text 返回占位文本，其他属性返回整个属性集
        Object value = values.get(attrName);
        if (value instanceof ValueMap) {
            if ("text".equals(attrName)) {
                result = "[object]";
            }
        } else {
            result = value;
        }
        return result;
    }

    private void detachFromParent(final View view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            // ChildContainer is tested before ViewGroup so a container that manages its own
            // children removes the view through its own method.
            if (parent instanceof ChildContainer) {
                ((ChildContainer) parent).removeView(view);
            } else if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } else if (view instanceof DetachableView) {
            ((DetachableView) view).detach();
        }
    }

    private void applyIndexedValue(View view, int index, ValueMap value) {
        // Indexes with no rule value are skipped.
        if (value != null) {
            ViewIndexSetter.set(view, index, value);
        }
    }

    private void bindIndexedValues(final View view, final StyleRule rule) {
        if (rule == null) {
            return;
        }
        // The callback runs once per index IndexIterator supplies, pulling that index's value from
        // the rule.
        IndexIterator.iterate(new IndexIterator.IndexCallback() {
            @Override
            public void onIndex(int index) {
                ValueMap value = rule.getValue(index);
                applyIndexedValue(view, index, value);
            }
        });
    }

    private void insertIntoParent(View view, String parentId, int index) {
        ViewGroup parent = runtimeContext.getViews().find(parentId, ViewGroup.class);
        if (parent == null) {
            // A parent id that does not resolve to a ViewGroup is a hard error, not a silent skip.
            throw new RuntimeException("Can not find view parent with id " + parentId + " for view " + view);
        }
        // A ChildContainer's own count is used because its children can differ from the ViewGroup
        // child count.
        int childCount = parent instanceof ChildContainer ? ((ChildContainer) parent).getCount() : parent.getChildCount();
        // Out-of-range indexes append: with 5 children, index -1 or 7 adds at the end, while index
        // 2 inserts at position 2.
        if (index < 0 || index >= childCount) {
            parent.addView(view);
        } else {
            parent.addView(view, index);
        }
    }

    private void setEnabledState(final View view, final boolean enabled) {
        // The flag passed is the inverse of enabled, paired with the negated enabled state id;
        // then every view ViewVisitor reaches from this one gets setEnabled.
        applyEnabledFlag(view, !enabled, -android.R.attr.state_enabled);
        ViewVisitor.visit(view, new ViewVisitor.ViewCallback<View>(View.class) {
            @Override
            public void visit(View view) {
                view.setEnabled(enabled);
            }
        });
    }

    private void applyEnabledFlag(final View view, boolean disable, int stateId) {
        ViewIndexSetter.setEnabled(runtimeContext, view, disable, stateId);
    }

    /**
     * 把视图添加到父容器内
     */
    private void attachToParent(View view, ValueMap values) {
        // The view is always detached first, so an empty parent id or "$remove" simply removes it.
        detachFromParent(view);
        // NonAttributable views are detached but never re-added.
        if (view instanceof NonAttributable) {
            return;
        }
        String parentId = values.getString("parent");
        if (TextUtilsCompat.isEmpty(parentId) || "$remove".equals(parentId)) {
            return;
        }
        // A missing index defaults to -1, which insertIntoParent treats as append.
        int viewIndex = values.getInteger("index", -1);
        insertIntoParent(view, parentId, viewIndex);
        ValueMap elements = values.getMap("elements");
        ViewUtils.setElements(view, elements);
        if (view instanceof ElementsView) {
            ((ElementsView) view).setElements(elements);
        }
    }

    /**
     * 设置data属性
     */
    private void setDataAttribute(View view, String attrName, ValueMap values) {
        // substring(5) strips the "data-" prefix, so "data-user" is stored under "user".
        ViewUtils.setData(view, attrName.substring(5), values.get(attrName));
    }

    /**
     * 解析tagName属性
     */
    private Object resolveTagName(final View view, ValueMap values) {
        ValueMap result = null;
        String tagName = values.getString("tagName");
        String currentTag = ViewUtils.getTagName(view);
        // The rule is found from the view's current tag and the requested tagName together.
        StyleRule rule = styleSheet.findByTag(currentTag, tagName);
        ValueMap value = null;
        if (rule != null) {
            value = rule.getValues();
        }
        if (value != null) {
            result = apply(view, value);
        }
        // Indexed values are bound even when the rule has no plain values.
        bindIndexedValues(view, rule);
        return result;
    }

    /**
     * 设置作用域的属性
     */
    private void setScopeAttribute(View view, String attrName, ValueMap values) {
        ViewUtils.setScope(view, attrName);
    }

    /**
     * 解析class属性
     */
    private Object resolveClass(final View view, ValueMap values) {
        String className = values.getString("class");
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        String[] classNames = StringSplitter.split(className);
        String currentTag = ViewUtils.getTagName(view);
        StyleRule rule = styleSheet.findByClass(currentTag, classNames);
        ValueMap classRuleValues = null;
        // Class-level rule values apply only to views that are ClassStyledView.
        if (view instanceof ClassStyledView) {
            ValueMap classValues = null;
            if (rule != null) {
                classValues = rule.getClassValues();
            }
            if (classValues != null) {
                classRuleValues = apply(view, classValues);
            }
        }
        ValueMap customRuleValues = null;
        if (rule != null) {
            customRuleValues = rule.getValues();
        }
        ValueMap result = null;
        if (customRuleValues != null) {
            result = apply(view, customRuleValues);
            // With both results present, the class result becomes the base and the custom result
            // is merged into it; if the custom rule gives nothing, the class result stands alone.
            if (classRuleValues != null && result != null) {
                classRuleValues.merge(result);
                result = classRuleValues;
            } else if (result == null) {
                result = classRuleValues;
            }
        } else {
            result = classRuleValues;
        }
        bindIndexedValues(view, rule);
        return result;
    }

    private void initHandlers() {
        // This list sets the order in which apply passes its result through the handlers.
        handlers = new ArrayList<>();
        handlers.add(new ElementHandler(runtimeContext));
        handlers.add(new ClassHandler(runtimeContext));
        handlers.add(new IdHandler(runtimeContext));
        handlers.add(new TapModeHandler(runtimeContext));
    	handlers.add(new StyleHandler(runtimeContext));
    	handlers.add(new ScopeHandler(runtimeContext));
    	handlers.add(new ParentHandler(runtimeContext));
    	handlers.add(new EnabledHandler(runtimeContext));
    }

    private Object resolveId(final View view, ValueMap values) {
        String viewId = values.getString("id");
        ViewIdentity viewIdentity = ViewUtils.getIdentity(view);
        // The id is stored on the view's identity before being read back, so the lookup uses the
        // identity's id as well as the raw one.
        viewIdentity.setId(viewId);
        String currentId = viewIdentity.getId();
        StyleRule rule = styleSheet.findById(currentId, viewId);
        ValueMap result = null;
        ValueMap value = null;
        if (rule != null) {
            value = rule.getValues();
        }
        if (value != null) {
            result = apply(view, value);
        }
        bindIndexedValues(view, rule);
        return result;
    }

    private Object resolveStyle(final View view, ValueMap values) {
        Object styleObj = values.get("style");
        if (styleObj == null) {
            return null;
        }
        ValueMap style = null;
        // A style may be a map or a string parsed by StyleSheet.parse; any other type yields null.
        if (styleObj instanceof ValueMap) {
            style = (ValueMap) styleObj;
        } else if (styleObj instanceof String) {
            style = StyleSheet.parse(styleObj.toString());
        }
        if (style != null) {
            // Defaults are merged into the style before it is applied.
            style.merge(getDefaults());
            return apply(view, style);
        }
        return null;
    }

    /**
     * 设置视图的name值
     */
    private Object resolveName(View view, ValueMap values) {
        String name = values.getString("name");
        // A null name is not stored, and apply skips the null return, leaving the original entry
        // in its copy.
        if (name != null) {
            ViewUtils.setName(view, name);
        }
        return name;
    }

    /**
     * enabled属性
     */
    private void applyEnabled(final View view, ValueMap values) {
        Boolean enabled = values.getBoolean("enabled");
        if (enabled != null) {
            setEnabledState(view, enabled);
        }
    }

    /**
     * disabled属性
     */
    private void applyDisabled(final View view, ValueMap values) {
        // Unlike enabled, disabled goes through BooleanParser, and its value is inverted before
        // use.
        Boolean disabled = BooleanParser.parse(values.get("disabled"));
        if (disabled != null) {
            setEnabledState(view, !disabled);
        }
    }

    /**
     * hidden属性
     */
    private void applyHidden(final View view, ValueMap values) {
        Boolean hidden = values.getBoolean("hidden");
        // A missing or non-boolean hidden leaves visibility unchanged.
        if (hidden == null) {
            return;
        }
        if (hidden) {
            // The view state is updated together with visibility, 1 for GONE and 0 for VISIBLE.
            viewStateOf(view).setState(1);
            view.setVisibility(View.GONE);
        } else {
            viewStateOf(view).setState(0);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tapmode属性
     */
    private void applyTapMode(final View view, ValueMap values) {
    }

    @Override
    public final ValueMap apply(View view, ValueMap values) {
        // An empty map produces null, not an empty result.
        if (values.isEmpty()) {
            return null;
        }
        Set<String> attrNames = values.keys();
        // When parent is present, only reparenting runs and every other key in the map is ignored.
        if (attrNames.contains("parent")) {
            applyAttribute(view, "parent", values);
            return null;
        }
        // Merges go into this copy while applyAttribute keeps reading the untouched values.
        ValueMap result = values.copy();
        for (String attr : attrNames) {
            Object attrValue = applyAttribute(view, attr, values);
            // Attributes handled in place return null, so their original entries stay in the copy
            // for the handlers.
            if (attrValue == null) {
                continue;
            }
            // Map results from rule lookups are merged in; plain values replace the entry under
            // their own name.
            if (attrValue instanceof ValueMap) {
                result.merge((ValueMap) attrValue);
            } else {
                result.put(attr, attrValue);
            }
        }
        if (result.isEmpty()) {
            return null;
        }
        // Once a handler returns null, later handlers are skipped and null is returned; an empty
        // map stops the chain at once.
        for (AttributeHandler handler : handlers) {
            if (result == null || result.isEmpty()) {
                continue;
            }
            result = handler.apply(view, result);
            if (result != null && result.isEmpty()) {
                return null;
            }
        }
        return result;
    }

}
