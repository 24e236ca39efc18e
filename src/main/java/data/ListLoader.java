package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads a raw resource that holds lists in the form {{"Name 1","Name 2"},{"Name 3"}} and returns
 * one list per group, cleaned as MainActivity cleans the general phrase list.
 */
public final class ListLoader {

    /**
     * The first count groups are returned; a resource with fewer groups throws
     * IndexOutOfBoundsException. Items are split on every comma, so an item must not contain one.
     */
    public static ArrayList<ArrayList<String>> load(Context context, String name, int count) {
        int identifier = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        Scanner scanner = new Scanner(context.getResources().openRawResource(identifier), "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        String[] groups = text.split("\\},");
        ArrayList<ArrayList<String>> lists = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ArrayList<String> items = new ArrayList<>();
            for (String item : groups[i].split(",")) {
                items.add(item.trim().replaceAll("[{}]", "").replace("\"", "").replace("\\n", "\n"));
            }
            lists.add(items);
        }
        return lists;
    }
}
