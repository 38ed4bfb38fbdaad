/*
 * Runs ViewAttributes end to end on a Robolectric Activity. A FrameLayout gets the id "box", and a
 * plain View gets id, class, inline style, state and data attributes in one apply. A second apply
 * then gives the view a parent and an index. The program prints what the first apply returns, the
 * view's name and data, and its visibility, enabled state, alpha and parent id.
 */
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.attr.ViewAttributes;
import com.dorrobex.dom.style.StyleSheet;
import com.dorrobex.dom.view.ViewUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ViewAttributes on a page under Robolectric: a style sheet with a class rule and an id rule, a
 * container found by its id, and a view given its attributes and then a parent.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAttributesExample {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(ViewAttributesExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void example() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StyleSheet styleSheet = new StyleSheet();
        styleSheet.addRule(".card", "background-color: #3366cc; corner: 4");
        // The "disabled" suffix is the one name IndexIterator knows, so this rule is stored under
        // state index 0 of the ".card" rule rather than dropped.
        styleSheet.addRule(".card:disabled", "opacity: 0.5");
        styleSheet.addRule("#title", "text-size: 18");
        ViewAttributes attributes = new ViewAttributes(new RuntimeContext(styleSheet));

        FrameLayout box = new FrameLayout(activity);
        // The container needs its id before the view's second apply, where "parent" names it as
        // "box".
        attributes.apply(box, new ValueMap().put("id", "box"));
        View view = new View(activity);
        ValueMap result = attributes.apply(view, new ValueMap().put("id", "title").put("class", "card")
                .put("style", "color: #222222").put("hidden", "false").put("disabled", "true")
                .put("name", "heading").put("data-user", "42"));
        System.out.println("apply returned " + result);
        System.out.println("name " + ViewUtils.getIdentity(view).getName() + ", data " + ViewUtils.getIdentity(view).getData());
        // Parent and index come in a separate apply after the first, so they reach a view whose
        // other attributes are already set.
        attributes.apply(view, new ValueMap().put("parent", "box").put("index", 0));
        System.out.println("visibility " + (view.getVisibility() == View.VISIBLE ? "visible" : "gone")
                + ", enabled " + view.isEnabled() + ", alpha " + view.getAlpha()
                + ", parent " + ViewUtils.getIdentity((View) view.getParent()).getId());
    }
}
