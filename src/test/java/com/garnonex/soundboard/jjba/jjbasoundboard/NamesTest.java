/*
 * Robolectric tests of the names screen that a part button opens. They cover its labels and
 * backgrounds, the switch from a single column to rows of two as the number of names grows,
 * Russian names, opening a character's phrases, and the About item. The About checks run on every
 * list screen and follow the language stored in preferences rather than the static state.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class NamesTest extends SoundboardTestBase {

    /**
     * Opens the given part from a new home screen and returns the names screen it started.
     */
    static CharacLists names(String part) {
        MainActivity home = home();
        button(home.findViewById(R.id.luLayout), part).performClick();
        return next(home, CharacLists.class);
    }

    @Test
    public void aPartButtonOpensItsNamesOnItsLeadsBackground() {
        CharacLists names = names("Part 3");
        ViewGroup list = names.findViewById(R.id.scrollview);

        // The list's own background is the first character's drawable, and each name button uses
        // the part's button background.
        assertEquals(Arrays.asList("Jotaro", "Name 3-2", "Name 3-3", "Name 3-4", "Name 3-5", "Name 3-6", "Others"),
                labels(list));
        assertEquals(R.drawable.jotaro, resourceOf(list.getBackground()));
        assertEquals(R.drawable.bbg_s3, resourceOf(button(list, "Name 3-2").getBackground()));
    }

    @Test
    public void upToFiveNamesStackInAColumnAndMoreGoTwoARow() {
        ViewGroup column = names("Part 1").findViewById(R.id.scrollview);
        // the title, then one button a name
        assertEquals(6, column.getChildCount());

        ViewGroup rows = names("Part 3").findViewById(R.id.scrollview);
        // Part 3's seven names give the title, three rows of two and a last row of one: five
        // children.
        assertEquals(5, rows.getChildCount());
        for (int row = 1; row < 4; row++) {
            assertEquals(2, ((ViewGroup) rows.getChildAt(row)).getChildCount());
        }
        assertEquals(1, ((ViewGroup) rows.getChildAt(4)).getChildCount());
    }

    @Test
    public void russianShowsTheRussianNameOfEveryCharacter() {
        MainActivity home = home();
        choose(home, R.id.action_change_icon);
        button(home.findViewById(R.id.luLayout), "Часть 6").performClick();
        CharacLists names = next(home, CharacLists.class);
        assertEquals(Arrays.asList("Джолин", "Имя 6-2", "Имя 6-3", "Имя 6-4", "Имя 6-5"),
                labels(names.findViewById(R.id.scrollview)));
    }

    @Test
    public void aNameOpensItsPhrasesInARow() {
        CharacLists names = names("Part 2");
        button(names.findViewById(R.id.scrollview), "Joseph").performClick();
        SoundsLists phrases = next(names, SoundsLists.class);

        ViewGroup firstRow = (ViewGroup) phrases.linearLayout.getChildAt(0);
        assertEquals(Arrays.asList("Phrase 2-1-1", "Phrase 2-1-2", "Phrase 2-1-3"), labels(firstRow));
        assertEquals(IDLE_ICON, icon((TextView) firstRow.getChildAt(0)));
        assertEquals(R.drawable.second_season_bg, resourceOf(phrases.findViewById(R.id.scroll).getBackground()));
    }

    @Test
    public void aboutOnEveryListScreenFollowsTheStoredLanguage() {
        CharacLists names = names("Part 4");
        choose(names, R.id.about);
        assertTrue(aboutText(names).startsWith("All the sounds presented"));

        // Only the stored preference changes while the static language stays 0. The Russian text
        // below therefore shows that each screen reads the preference.
        names.getSharedPreferences("lang_sets", 0).edit().putInt("lang_info", 1).commit();
        choose(names, R.id.about);
        assertTrue(aboutText(names).startsWith("Все представленные звуки"));

        button(names.findViewById(R.id.scrollview), "Josuke").performClick();
        SoundsLists phrases = next(names, SoundsLists.class);
        choose(phrases, R.id.item1);
        assertTrue(aboutText(phrases).startsWith("Все представленные звуки"));
        assertEquals("Зацикливать", phrases.menu.findItem(R.id.overlap).getTitle());

        // A new home screen and game screen still show Russian, because the preference outlives
        // the activities.
        SoundsListsGame game = GameTest.game();
        choose(game, R.id.about);
        assertTrue(aboutText(game).startsWith("Все представленные звуки"));
    }

    static String aboutText(android.app.Activity from) {
        return ((TextView) next(from, AboutActivity.class).findViewById(R.id.text_about)).getText().toString();
    }
}
