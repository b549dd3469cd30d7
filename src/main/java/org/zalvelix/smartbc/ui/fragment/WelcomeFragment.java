/*
 * Shows one page of a welcome tutorial. newInstance stores a zero-based page index in the
 * arguments, and onCreate reads it back. onCreateView inflates the layout and looks up the title,
 * text and image views. onViewCreated then fills those views with the drawable and strings for
 * that page, so the lookups must happen first.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.sbcs.prodom.R;

public class WelcomeFragment extends Fragment {

  private TextView titleText;
  private TextView textText;
  private ImageView imageView;
  /**
   * Zero-based page index; it stays 0 when the fragment has no arguments.
   */
  private int pageNumber = 0;

  public static WelcomeFragment newInstance(int pageNumber) {
    WelcomeFragment fragment = new WelcomeFragment();
    Bundle bundle = new Bundle();
    // The index lives in the arguments bundle, which the framework keeps when it recreates the
    // fragment, so a restored page still knows its number.
    bundle.putInt("argument_page_number", pageNumber);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      pageNumber = getArguments().getInt("argument_page_number");
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container,
                           final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_welcome, null);
    // View ids come from the other R class, while the layout and resources come from the imported
    // one.
    titleText = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.welcome_title);
    textText = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.welcome_text);
    imageView = (ImageView) view.findViewById(org.zalvelix.smartbc.R.id.welcome_image);

    return view;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Pages are numbered from one here, so index 0 picks case 1; for example, newInstance(3) shows
    // the fourth image, title and text.
    switch (pageNumber + 1) {
      case 1: {
        imageView.setImageResource(R.drawable.ic_start_1);
        titleText.setText(R.string.message_welcome_title_1);
        textText.setText(R.string.message_welcome_text_1);
        break;
      }
      case 2: {
        imageView.setImageResource(R.drawable.ic_start_2);
        titleText.setText(R.string.message_welcome_title_2);
        textText.setText(R.string.message_welcome_text_2);
        break;
      }
      case 3: {
        imageView.setImageResource(R.drawable.ic_start_3);
        titleText.setText(R.string.message_welcome_title_3);
        textText.setText(R.string.message_welcome_text_3);
        break;
      }
      case 4: {
        imageView.setImageResource(R.drawable.ic_start_4);
        titleText.setText(R.string.message_welcome_title_4);
        textText.setText(R.string.message_welcome_text_4);
        break;
      }
      case 5: {
        imageView.setImageResource(R.drawable.ic_start_5);
        titleText.setText(R.string.message_welcome_title_5);
        textText.setText(R.string.message_welcome_text_5);
        break;
      }
      // An index outside 0 to 4 fails here rather than leaving the page blank.
      default: {
        throw new IllegalStateException("wrong tutorial page number: " + (pageNumber + 1));
      }
    }

  }
}
