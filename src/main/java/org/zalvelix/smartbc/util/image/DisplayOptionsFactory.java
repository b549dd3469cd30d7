/*
 * Builds Glide RequestOptions: a base that scales images with fit-center, and a variant of that
 * base that adds a loading drawable and an error drawable.
 */
package org.zalvelix.smartbc.util.image;

import com.bumptech.glide.request.RequestOptions;

import ru.sbcs.prodom.R;

public final class DisplayOptionsFactory {
    public static RequestOptions makeDefaultOptions() {
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        return options;
    }

    public static RequestOptions makePlaceholderOptions() {
        // Starting from the default options keeps the fit-center scaling in the placeholder
        // variant.
        RequestOptions options = makeDefaultOptions();
        options.placeholder(R.drawable.ic_issue_photo_loading_shape);
        options.error(R.drawable.ic_issue_photo_error_52dp_vector);
        return options;
    }
}
