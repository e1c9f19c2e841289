/*
 * Parses the category-list response into Category objects and stores in result either that list
 * or, when grouped is set, one flat list of fonts from every category. Parsing happens in
 * onSuccess, which dispatchSuccess calls on the worker thread before posting, so the value result
 * holds afterwards decides whether the callback sees success or failure. Each outcome is also
 * logged through FontStatLogger, with "1" for success and "2" for failure.
 */
package com.torberio.fontsdk.request;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.FontStatLogger;
import com.torberio.fontsdk.bean.Category;
import com.torberio.fontsdk.bean.Font;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class CategoryRequest extends BaseRequest {
    private String fontKey;
    private boolean grouped;

    @Override
    public final void onError(String message) {
        FontStatLogger.logCategoryList(this.context, "2");
        this.errorMessage = message;
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        try {
            JSONObject object = new JSONObject(new String(bytes, "UTF-8"));
            String message = object.getString("error_msg");
            // A message other than "success" leaves result null, so dispatchSuccess still reports
            // failure to the callback.
            if (!"success".equals(message)) {
                this.onError(message);
            }
            else {
                List categories = FontDownloadTask.parseCategoryList(object.getString("data"));
                FontStatLogger.logCategoryList(this.context, "1");
                if (this.grouped) {
                    // Flatten the fonts of all categories into one de-duplicated list
                    Set fontSet = new HashSet();
                    int i = 0;
                    while (true) {
                        if (i < categories.size()) {
                            Category category = (Category)categories.get(i);
                            if (category != null) {
                                ArrayList fonts = category.getFonts();
                                if (fonts != null && fonts.size() > 0) {
                                    int j = 0;
                                    while (j < fonts.size()) {
                                        ((Font)fonts.get(j)).setLanguage(this.fontKey);
                                        ((Font)fonts.get(j)).setCategory(category.getName());
                                        ++j;
                                    }

                                    // The set compares fonts with Font's equals and hashCode. When
                                    // two fonts are equal, the set keeps the one added first,
                                    // which carries the earlier category's name.
                                    fontSet.addAll(fonts);
                                }
                            }

                            ++i;
                            continue;
                        }

                        // HashSet order is unspecified, so the flat list does not follow category
                        // order.
                        this.result = new ArrayList(fontSet);
                        break;
                    }
                }
                else {
                    this.result = categories;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            // result is only assigned after parsing completes, so an exception leaves it as it was
            // and the request normally ends in failure.
            this.onError(e.toString());
        }
    }
}
