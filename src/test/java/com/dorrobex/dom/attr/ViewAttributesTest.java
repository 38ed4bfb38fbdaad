/*
 * Drives ViewAttributes.apply against real Android views under Robolectric, one attribute key per
 * test: id, tagName, class, style, hidden, disabled and enabled, tapmode, name, data- and scope
 * keys, and parent placement. Each test gets a new StyleSheet, a RuntimeContext built on it and a
 * ViewAttributes built on that context, so the rules a test adds are the ones apply resolves.
 * Views given an id land in that same context's view registry. The map apply returns is checked as
 * a string, or as null when nothing is expected back.
 */
package com.dorrobex.dom.attr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.style.StyleSheet;
import com.dorrobex.dom.view.ViewIdentity;
import com.dorrobex.dom.view.ViewUtils;
import com.dorrobex.dom.view.widget.base.ClassStyledView;
import com.dorrobex.dom.view.widget.base.ElementsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAttributesTest {

    /**
     * Implements ClassStyledView, so rules qualified by the class name such as Styled.red reach
     * it, while a plain View only gets the bare .red rules.
     */
    static class Styled extends View implements ClassStyledView {
        Styled(Context context) {
            super(context);
        }
    }

    /**
     * Container implementing ElementsView, registered by id in the parent test so other views can
     * be moved into it; setElements only stores the map.
     */
    static class Box extends FrameLayout implements ElementsView {
        ValueMap elements;

        Box(Context context) {
            super(context);
        }

        @Override
        public void setElements(ValueMap elements) {
            this.elements = elements;
        }
    }

    private Activity activity;

    private StyleSheet styleSheet;

    private RuntimeContext context;

    private ViewAttributes attributes;

    @Before
    public void setUp() {
        // setup() runs the activity through its creation callbacks so it can serve as the Context
        // for every view built here.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        styleSheet = new StyleSheet();
        // The context wraps the same sheet, so rules added to styleSheet in a test are the ones
        // attributes sees.
        context = new RuntimeContext(styleSheet);
        attributes = new ViewAttributes(context);
    }

    /**
     * Throws ClassCastException if the background is not a ColorDrawable, and NullPointerException
     * if the view has no background.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void idAppliesItsRuleAndRegistersTheView() {
        styleSheet.addRule("#title", "background-color: #ff0000; text-size: 18");
        View view = new View(activity);
        ValueMap result = attributes.apply(view, new ValueMap().put("id", "title"));
        assertEquals(Color.RED, background(view));
        // background-color is applied to the view, while text-size from the same rule is not
        // applied and comes back in the result.
        assertEquals("{text-size=18}", String.valueOf(result));
        assertSame(view, context.getViews().find("title", View.class));
        // The registry lookup is typed, so the same id asked for as a FrameLayout finds nothing
        // for a plain View.
        assertNull(context.getViews().find("title", FrameLayout.class));
    }

    @Test
    public void tagNameAppliesTheTagRule() {
        styleSheet.addRule("button", "opacity: 0.25");
        View view = new View(activity);
        assertNull(attributes.apply(view, new ValueMap().put("tagName", "button")));
        assertEquals(0.25f, view.getAlpha(), 0.001);
        assertEquals("button", ViewUtils.getTagName(view));
    }

    @Test
    public void classRulesApplyAndTaggedOnesOnlyToClassStyledViews() {
        styleSheet.addRule(".red", "opacity: 0.5");
        styleSheet.addRule(".big", "size: 20");
        styleSheet.addRule("Styled.red", "background-color: #00ff00; size: 30");
        View plain = new View(activity);
        View styled = new Styled(activity);
        // Leading, trailing and doubled spaces in the class string are ignored. The plain view
        // takes opacity from .red, hands back size from .big, and does not get the Styled.red
        // background.
        assertEquals("{size=20}", String.valueOf(attributes.apply(plain, new ValueMap().put("class", " red  big "))));
        assertEquals(0.5f, plain.getAlpha(), 0.001);
        assertNull(plain.getBackground());
        // On the Styled view the qualified rule applies as well, and its size of 30 replaces the
        // 20 from .big in the returned map.
        assertEquals("{size=30}", String.valueOf(attributes.apply(styled, new ValueMap().put("class", "red big"))));
        assertEquals(Color.GREEN, background(styled));
        assertEquals(0.5f, styled.getAlpha(), 0.001);
        // Two class names are kept on the identity, parsed from "red big".
        assertEquals(2, ViewUtils.getIdentity(styled).getClassNames().length);
    }

    @Test
    public void inlineStyleIsMergedWithTheDefaults() {
        styleSheet.addRule("*", "opacity: 0.4; background-color: #0000ff");
        View view = new View(activity);
        // The inline colour overrides the blue from the * rule, while the rule's opacity of 0.4
        // still applies.
        assertNull(attributes.apply(view, new ValueMap().put("style", "background-color: #00ff00")));
        assertEquals(Color.GREEN, background(view));
        assertEquals(0.4f, view.getAlpha(), 0.001);
        // style can also be a ValueMap. This second inline style replaces the first rather than
        // adding to it, so the background goes back to the blue from *.
        attributes.apply(view, new ValueMap().put("style", new ValueMap().put("opacity", "0.9")));
        assertEquals(0.9f, view.getAlpha(), 0.001);
        assertEquals(Color.BLUE, background(view));
    }

    @Test
    public void hiddenSetsVisibilityAndState() {
        View view = new View(activity);
        // hidden accepts the string "true" as well as a boolean, and sets both GONE visibility and
        // identity state 1; false restores VISIBLE and state 0.
        attributes.apply(view, new ValueMap().put("hidden", "true"));
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(1, ViewUtils.getIdentity(view).getState());
        attributes.apply(view, new ValueMap().put("hidden", false));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(0, ViewUtils.getIdentity(view).getState());
    }

    @Test
    public void disabledAndEnabledReachEveryChildAndTheDisabledStyle() {
        styleSheet.addRule(".btn:disabled", "opacity: 0.5");
        styleSheet.addRule(".btn:hover", "opacity: 0.1");
        FrameLayout group = new FrameLayout(activity);
        View child = new View(activity);
        group.addView(child);
        // Disabling applies the :disabled rule for the class but not the :hover one, and it
        // reaches the child as well as the group.
        ValueMap result = attributes.apply(group, new ValueMap().put("class", "btn").put("disabled", "true"));
        assertNull(result);
        assertFalse(group.isEnabled());
        assertFalse(child.isEnabled());
        assertEquals(0.5f, group.getAlpha(), 0.001);
        attributes.apply(group, new ValueMap().put("enabled", true));
        assertTrue(group.isEnabled());
        assertTrue(child.isEnabled());
    }

    @Test
    public void tapModeMakesTheViewClickable() {
        View view = new View(activity);
        // tapmode is consumed rather than returned.
        assertNull(attributes.apply(view, new ValueMap().put("tapmode", "active")));
        assertTrue(view.isClickable());
    }

    @Test
    public void nameDataAndScopeAreKeptOnTheView() {
        View view = new View(activity);
        // name and the data- attribute are stored on the view's identity, with data-age kept under
        // the key age.
        ValueMap result = attributes.apply(view, new ValueMap().put("name", "user")
                .put("data-age", 7).put("scopeList", "items").put("text", new ValueMap().put("a", 1)));
        ViewIdentity identity = ViewUtils.getIdentity(view);
        assertEquals("user", identity.getName());
        assertEquals(7, identity.getData().get("age"));
        assertTrue(identity.getScopes().contains("scopeList"));
        // scopeList is consumed, while name, data-age and text come back; a map value is shown as
        // [object].
        assertEquals("{name=user, data-age=7, text=[object]}", String.valueOf(result));
    }

    @Test
    public void parentMovesTheViewIntoTheContainerAtIndex() {
        Box box = new Box(activity);
        box.addView(new View(activity));
        // Registering the box under the id box is what lets the parent values below find it.
        attributes.apply(box, new ValueMap().put("id", "box"));
        FrameLayout old = new FrameLayout(activity);
        View view = new View(activity);
        old.addView(view);
        ValueMap elements = new ValueMap().put("item", "x");
        // The view leaves its old container and goes to index 0 of box, and its identity keeps the
        // elements map. Although hidden is true in the same call, the view ends up VISIBLE.
        assertNull(attributes.apply(view, new ValueMap().put("parent", "box").put("index", 0)
                .put("elements", elements).put("hidden", true)));
        assertEquals(0, old.getChildCount());
        assertSame(view, box.getChildAt(0));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(elements, ViewUtils.getIdentity(view).getElements());
        View last = new View(activity);
        // Box has two children here, so index 9 is past the end and the view is appended at
        // position 2.
        attributes.apply(last, new ValueMap().put("parent", "box").put("index", 9));
        assertSame(last, box.getChildAt(2));
        // The parent value $remove detaches the view, leaving the two earlier children.
        attributes.apply(last, new ValueMap().put("parent", "$remove"));
        assertEquals(2, box.getChildCount());
    }

    /**
     * A parent id that no registered view has makes apply throw.
     */
    @Test(expected = RuntimeException.class)
    public void parentIdThatNoViewHasThrows() {
        attributes.apply(new View(activity), new ValueMap().put("parent", "nowhere"));
    }
}
