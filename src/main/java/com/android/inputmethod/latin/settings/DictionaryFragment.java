package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.bralerix.utils.CacheDirs;
import com.ixlefen.ikeyboard.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The dictionaries installed for the keyboard: the files of the dictionary folder, by name.
 */
public final class DictionaryFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<String> names = new ArrayList<String>();
        // listFiles returns null when the folder is missing or is not a directory. The list is
        // then empty and shows the empty text.
        File[] files = new File(CacheDirs.getDictionaryDir(getActivity())).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only regular files whose names end in ".dict", case-sensitive.
                if (file.isFile() && file.getName().endsWith(".dict")) {
                    names.add(file.getName());
                }
            }
        }
        // Natural String order, so upper-case names sort before lower-case ones.
        Collections.sort(names);
        setEmptyText(getString(R.string.no_dictionaries_available));
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
