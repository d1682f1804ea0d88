/*
 * Runs the real MainActivity with its bundled data under Robolectric and checks each tab through
 * the views a user would touch. Helpers find a tab's fragment in the support fragment manager, its
 * RecyclerView by id, and a row through the layout manager after idling the main looper. tap sends
 * a down and an up near a row's corner so RecyclerTouchListener reports a click. Started
 * activities are read back from the application's shadow and, where needed, built from the
 * recorded intent. Favourites are toggled through real recipe screens, covering the stored JSON as
 * well.
 */
package com.cysario.buzzapps.fragments;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysario.buzzapps.AricleActivity;
import com.cysario.buzzapps.MainActivity;
import com.cysario.buzzapps.R;
import com.cysario.buzzapps.SettingsActivity;
import com.cysario.buzzapps.WebViewActivity;
import com.cysario.buzzapps.adapters.WebPagesAdapter;
import com.cysario.buzzapps.models.Recipe;
import com.cysario.buzzapps.models.WebPage;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen's tabs and the screens they open, through MainActivity as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Shared by the helpers that read started activities from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsThreeTabsOverTheBundledDataAndTheMenuOpensSettings() {
        MainActivity activity = start().get();
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        assertEquals("[Recipes, Favourites, Pages]",
                Arrays.asList(tabs.getPageTitle(0), tabs.getPageTitle(1), tabs.getPageTitle(2)).toString());
        // No consent given: the eight recipes that are not hidden, no ads.
        RecyclerView recipes = list(activity, RecipiesFragment.class);
        assertEquals(8, recipes.getAdapter().getItemCount());
        // Row 0 is the first recipe of the bundled data that is not hidden.
        assertEquals("Pancakes", rowText(recipes, 0));

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // The menu's intent is only recorded, not run, so its target class is compared.
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withConsentAdsFollowEveryThreeItemsAndLoadOneAfterAnother() {
        // The consent answer that start() will receive; a status other than UNKNOWN makes
        // adsAllowed true.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        RecipiesFragment fragment = fragment(start().get(), RecipiesFragment.class);
        List<Object> items = fragment.recyclerViewItems;
        // Eight recipes plus two ads, one after every three recipes. The ads land at indexes 3 and
        // 7, because the first ad shifts the later rows by one; the last two recipes are fewer
        // than three, so no ad follows them.
        assertEquals(10, fragment.articlesAdapter.getItemCount());
        AdView second = (AdView) items.get(7);
        assertNull(second.getAdListener());
        ((AdView) items.get(3)).getAdListener().onAdFailedToLoad(0);
        // Failing the first ad, at index 3, gives the second its listener, so the ads load one
        // after another rather than all at once.
        assertNotNull(second.getAdListener());

        // Three plain items are enough for one ad, placed right after them at index 3 even though
        // that is the end of the list.
        fragment.recyclerViewItems = new ArrayList<Object>(Arrays.asList("a", "b", "c"));
        fragment.addBannerAds();
        assertTrue(fragment.recyclerViewItems.get(3) instanceof AdView);
    }

    @Test
    public void tapOnARecipeOpensItsScreen() {
        tap(list(start().get(), RecipiesFragment.class), 0);
        Intent intent = nextStarted();
        assertEquals(AricleActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is built into a real AricleActivity, which reads the recipe from its
        // extra.
        AricleActivity article = Robolectric.buildActivity(AricleActivity.class, intent).setup().get();
        assertEquals("Pancakes", article.getActionBar().getTitle());
        String items = ((TextView) article.findViewById(R.id.itemsTextView)).getText().toString();
        // Two item groups, each a label followed by bulleted values; the whole text is the failure
        // message.
        assertTrue(items, items.contains("Ingredients\n• 2 eggs") && items.contains("Steps\n• Whisk everything"));
        article.findViewById(R.id.videoTextView).performClick();
        // The video row opens the YouTube watch URL built from the recipe's youtubeId.
        assertEquals("https://www.youtube.com/watch?v=pancakes001", nextStarted().getDataString());
    }

    @Test
    public void favouritesFollowTheRecipeScreensSwitchAcrossRestarts() {
        ActivityController<MainActivity> main = start();
        List<Object> recipes = fragment(main.get(), RecipiesFragment.class).recyclerViewItems;
        // Recipes 0 and 1 are added from two separate recipe screens; each reloads the stored
        // list, so both additions stay.
        toggleFavourite(recipes.get(0));
        toggleFavourite(recipes.get(1));
        // Pausing and resuming lets the favourites tab show the updated list.
        main.pause().resume();
        // Row 1 is the second recipe added, since additions go to the end of the list.
        assertEquals("Tomato soup", rowText(list(main.get(), FavoriesFragment.class), 1));

        main = start();
        RecyclerView favourites = list(main.get(), FavoriesFragment.class);
        // A new start screen still lists both favourites, in the order they were added.
        assertEquals(2, favourites.getAdapter().getItemCount());
        tap(favourites, 1);
        // The second favourite row opens the recipe with id 2.
        assertEquals("2", ((Recipe) nextStarted().getSerializableExtra("OBJECT_KEY")).id);

        // Toggling the same two recipes again removes both.
        toggleFavourite(recipes.get(0));
        toggleFavourite(recipes.get(1));
        main.pause().resume();
        // main is now the second start screen, whose favourites list was taken before the
        // removals; resuming it empties the list and shows the message view beside it.
        assertEquals(0, favourites.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) favourites.getParent()).findViewById(R.id.messageTextView).getVisibility());
    }

    @Test
    public void pagesTabListsVisibleLinksWithTheirIconsAndOpensThem() {
        MainActivity activity = start().get();
        RecyclerView pages = pagesList(activity);
        // pagesList has made the pages tab current, so onPageSelected painted the strip with its
        // colour.
        assertEquals(activity.getResources().getColor(R.color.tab_pages),
                ((ColorDrawable) activity.findViewById(R.id.pagerTabStrip).getBackground()).getColor());
        assertEquals(3, pages.getAdapter().getItemCount());
        // Icons follow each link's type: an App link, one whose type falls to the web icon, and a
        // Video link.
        assertEquals(Arrays.asList(R.drawable.ic_app, R.drawable.ic_web, R.drawable.ic_video),
                Arrays.asList(page(pages, 0).imageId, page(pages, 1).imageId, page(pages, 2).imageId));

        tap(pages, 0);
        Intent view = nextStarted();
        // Page 0 is opened outside the app through ACTION_VIEW on its url, while page 1 opens in
        // WebViewActivity.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page(pages, 0).url, view.getDataString());

        tap(pages, 1);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
        assertEquals("Cooking basics", web.getActionBar().getTitle());
        // The WebView shadow records the url it was asked to load.
        assertEquals("https://en.wikipedia.org/wiki/Cooking",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPageWithoutATypeIsListedWithoutAnIcon() {
        // Only create runs, so data can be changed before the tab fragments read it during start
        // and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        Map<String, String> link = new HashMap<>();
        link.put("name", "Untyped");
        // A link with a name but no type or url; Gson's map is mutable, so put replaces the
        // bundled links.
        controller.get().data.put("links", new ArrayList<>(Arrays.asList(link)));
        RecyclerView pages = pagesList(controller.start().resume().visible().get());
        assertEquals("Untyped", page(pages, 0).name);
        // The missing type leaves imageId at 0, meaning no icon, instead of failing the list.
        assertEquals(0, page(pages, 0).imageId);
    }

    private static ActivityController<MainActivity> start() {
        // setup takes the activity through create, start, resume and visible, so the tabs are laid
        // out.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void toggleFavourite(Object recipe) {
        // Recipe is Serializable, so it travels in the intent under the key AricleActivity reads.
        Intent intent = new Intent(app, AricleActivity.class).putExtra("OBJECT_KEY", (Recipe) recipe);
        Robolectric.buildActivity(AricleActivity.class, intent).setup().get()
                .findViewById(R.id.favoriteTextView).performClick();
    }

    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // Only fragments the pager has made are found. With ViewPager's default of one page on
        // each side kept, the pages tab exists only after the pager moves to it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView list(MainActivity activity, Class<? extends Fragment> type) {
        return (RecyclerView) fragment(activity, type).getView().findViewById(R.id.dummyfrag_scrollableview);
    }

    private static RecyclerView pagesList(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Moved without smooth scrolling, then the looper is idled so the pages fragment is
        // created and laid out.
        shadowOf(getMainLooper()).idle();
        return list(activity, PagesFragment.class);
    }

    private static WebPage page(RecyclerView pages, int position) {
        return ((WebPagesAdapter) pages.getAdapter()).getItem(position);
    }

    private static String rowText(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        // findViewByPosition returns null for a row not laid out, so only rows on screen can be
        // read.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        // Down and up 10 ms apart at one point just inside the row's top-left corner, short and
        // still enough for the GestureDetector to report a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
    }

    private Intent nextStarted() {
        // Each call removes the oldest recorded start, so calls must follow the order of the taps.
        return shadowOf(app).getNextStartedActivity();
    }
}
