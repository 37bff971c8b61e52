/*
 * Binds a RoundsItem to a card's action bar (thank, discuss and save), to a preview of its first
 * verified answer, to a one-time verified or unverified tooltip, and to a published-status banner.
 * Subclasses supply bindItem, which a discuss click calls. Thank and save update their label at
 * once and enqueue a request through the application's API client. They write the item's fields
 * only on success and restore the label on failure. The tooltip state lives in Preferences: each
 * kind stores the id of the item that claimed it, and the close button ORs a bit into
 * tooltip_flags, which is checked through hasFlag.
 */
package com.rentavik.clinical.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.rentavik.clinical.DailyRoundApplication;
import com.rentavik.clinical.callback.ResultCallback;
import com.rentavik.clinical.model.RequestResult;
import com.rentavik.clinical.model.answer.RoundsAnswer;
import com.rentavik.clinical.model.rounds.RoundsItem;
import com.rentavik.clinical.model.user.RoundsCard;
import com.rentavik.clinical.network.api.request.SaveRequest;
import com.rentavik.clinical.network.api.request.ThankRequest;
import com.rentavik.clinical.prefs.Preferences;
import com.rentavik.clinical.prefs.PreferencesManager;
import com.rentavik.clinical.ui.customviews.RoundsTextView;
import com.rentavik.clinical.util.DensityUtils;
import com.rentavik.clinical.util.NetworkUtils;
import com.rentavik.clinical.util.RoundsUtils;
import com.rentavik.clinical.util.analytics.AnalyticsTracker;
import com.rentavik.radiology.R;

public abstract class RoundsCardHolder extends RoundsBaseHolder {

    private TextView discussText;
    private TextView saveText;
    protected LinearLayout commentLayout;
    TextView thankText;

    private TextView verifiedTitle;
    private TextView verifiedDescription;
    /**
     * May be absent from a layout. bindVerifiedTooltip then returns at once.
     */
    View verifiedIntroRoot;

    private TextView publishedStatus;
    /**
     * Anchors the tooltip's position. Its measured height sets the upward offset.
     */
    View actionContainer;

    public RoundsCardHolder(View itemView) {
        super(itemView);

        discussText = itemView.findViewById(R.id.layout_card_action_discuss_text);
        saveText = itemView.findViewById(R.id.layout_card_action_save_text);
        thankText = itemView.findViewById(R.id.layout_card_action_thank_text);

        commentLayout = itemView.findViewById(R.id.layout_card_action_comment_layout);
        // commentLayout must exist in every layout this holder inflates, because these children
        // are looked up through it straight away.
        verifiedTitle = commentLayout.findViewById(R.id.layout_comment_verified_title);
        verifiedDescription = commentLayout.findViewById(R.id.layout_comment_verified_description);
        verifiedIntroRoot = itemView.findViewById(R.id.verified_comment_intro_root_view);

        publishedStatus = itemView.findViewById(R.id.layout_rounds_base_published_status);
        actionContainer = itemView.findViewById(R.id.layout_rounds_base_action_container);
    }

    @Override
    public final Context getContext() {
        return itemView.getContext();
    }

    @Override
    public final String getString(int resId) {
        return itemView.getResources().getString(resId);
    }

    /**
     * A null item is skipped and the views keep their previous binding. A non-null item is always
     * bound with its verified answer.
     */
    protected final void bind(final RoundsItem item) {
        if (item != null) {
            bind(item, true);
        }
    }

    /**
     * The item must be non-null. hasComment false skips only the verified answer preview, while
     * the counts, listeners and tooltip are still bound.
     */
    protected final void bind(final RoundsItem item, boolean hasComment) {

        final Resources resources = itemView.getResources();

        // The item's own state picks the wording. For example, isThanked with thankCount 3 uses
        // the thanked plural with 3.
        String thank = resources.getQuantityString(item.isThanked ?
                R.plurals.rounds_card_thanked : R.plurals.rounds_card_thank, item.thankCount, item.thankCount);

        String discuss = resources.getQuantityString(R.plurals.rounds_card_discuss, item.discussCount, item.discussCount);

        thankText.setText(thank);
        discussText.setText(discuss);
        saveText.setText(item.isBookmarked ? R.string.sfc_saved : R.string.sfc_save);

        thankText.setSelected(item.isThanked);

        thankText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The thank is shown at once as count + 1. The item's own fields change only once
                // the request succeeds, so the failure path can restore the earlier label.
                // Clicking an item that is already thanked does nothing.
                if (!item.isThanked) {
                    // Example: with thankCount 4 the label shows 5 thanked straight away. On
                    // success the item stores 5, and on failure the label is rebuilt from the
                    // unchanged 4 with the not-thanked wording.
                    final int thanks = item.thankCount + 1;

                    String thank = resources.getQuantityString(R.plurals.rounds_card_thanked, thanks, thanks);
                    thankText.setSelected(true);
                    thankText.setText(thank);

                    ThankRequest thankRequest = new ThankRequest(item);

                    DailyRoundApplication.getInstance().getApiClient().enqueue(thankRequest, new ResultCallback() {
                        @Override
                        public void onResult(Object object) {
                            RequestResult result = (RequestResult) object;
                            if (!result.isSuccessful()) {
                                thankText.setSelected(false);
                                String thank = resources.getQuantityString(item.isThanked ?
                                        R.plurals.rounds_card_thanked : R.plurals.rounds_card_thank, item.thankCount, item.thankCount);
                                thankText.setText(thank);
                                // The toast shows the message carried by the failed result.
                                Toast.makeText(view.getContext(), result.message, Toast.LENGTH_LONG).show();
                            } else {
                                item.isThanked = true;
                                item.thankCount = thanks;
                            }
                        }
                    });
                }
            }
        });

        saveText.setSelected(item.isBookmarked);

        // A new lambda is attached on each bind, so the click acts on the item currently bound.
        saveText.setOnClickListener(view -> onSaveClick(item, view));

        discussText.setOnClickListener(view -> onDiscussClick(item, view));

        // The discuss action's selected state follows whether the item is verified.
        discussText.setSelected(item.isVerified);

        if (hasComment) {
            RoundsAnswer[] answers = item.verifiedAnswers;
            // Only the first verified answer is previewed. A null or empty array hides the comment
            // layout.
            bindVerifiedAnswer(answers == null || answers.length == 0 ? null : answers[0]);
        }

        // The tooltip is bound whether or not the answer preview was.
        bindVerifiedTooltip(item);
    }

    /**
     * Save toggles the label before the request finishes. item.isBookmarked changes only when
     * onSaveResult sees a success, so it can restore the label if the request fails.
     */
    private void onSaveClick(RoundsItem item, View view) {
        // When offline, the label does not change and no request is sent. Only the toast appears.
        if (NetworkUtils.isConnected(view.getContext())) {

            // Example: isBookmarked false shows Saved at once. On success onSaveResult flips the
            // item to true, and on failure it re-renders the label from the still-false field.
            boolean value = !item.isBookmarked;
            saveText.setSelected(value);
            saveText.setText(value ? R.string.sfc_saved : R.string.sfc_save);

            SaveRequest saveRequest = new SaveRequest(item);

            DailyRoundApplication.getInstance().getApiClient().enqueue(saveRequest, result -> onSaveResult(item, view, result));
        } else {
            Toast.makeText(view.getContext(), "Please check your Internet connection", Toast.LENGTH_LONG).show();
        }
    }

    private void onSaveResult(RoundsItem item, View view, RequestResult result) {
        if (!result.isSuccessful()) {
            boolean value = item.isBookmarked;
            saveText.setSelected(value);
            saveText.setText(value ? R.string.sfc_saved : R.string.sfc_save);
            Toast.makeText(view.getContext(), result.message, Toast.LENGTH_LONG).show();
        } else {
            // Flips the field instead of setting it from the clicked value, because the item still
            // holds its pre-click state at this point.
            item.isBookmarked = !item.isBookmarked;
        }
    }

    private void onDiscussClick(RoundsItem item, View view) {
        // Discuss rebinds through the subclass with the verified answer included.
        bindItem(view.getContext(), item, true);
    }

    protected abstract void bindItem(Context context, RoundsItem item, final boolean hasComment);

    /**
     * publishStatus must be non-null, since a switch on a null String throws NullPointerException.
     * deleted shows a red rejected banner, unpublished shows a highlighted review banner, and
     * published or any other value hides the banner.
     */
    public final void bindPublishedStatus(RoundsItem item) {
        if (publishedStatus != null) {
            String status = item.publishStatus;

            switch (status) {
                case "deleted":
                    this.publishedStatus.setVisibility(View.VISIBLE);
                    this.publishedStatus.setBackgroundResource(R.color.red_primary_color);
                    this.publishedStatus.setText(R.string.text_published_status_rejected);
                    break;
                case "unpublished":
                    this.publishedStatus.setVisibility(View.VISIBLE);
                    this.publishedStatus.setBackgroundResource(R.color.rounds_highlight);
                    this.publishedStatus.setText(R.string.text_published_status_review);
                    break;
                case "published":
                default:
                    this.publishedStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void bindVerifiedTooltip(final RoundsItem item) {
        if (verifiedIntroRoot == null) {
            return;
        }

        Preferences manager = PreferencesManager.getInstance(itemView.getContext());

        final boolean verified = item.isVerified;

        // Each kind of tooltip remembers the id of the item it was first shown on.
        String keyId = verified ? "verified_tool_tip_id" : "unverified_tool_tip_id";
        String tooltipId = manager.getString(keyId, "");
        // show becomes false once the close button has set this kind's bit: 1 for verified, 2 for
        // unverified.
        boolean show = !manager.hasFlag(verified ? 1 : 2);

        // Hide when the tooltip was dismissed or already shown for another item.
        if ((!TextUtils.isEmpty(tooltipId) && !RoundsUtils.areEqual(item.id, tooltipId)) || !show
                || item.comments.length == 0) {
            verifiedIntroRoot.setVisibility(View.GONE);
            return;
        }

        // Fetched before the branch because its width also sets the horizontal offset in both
        // cases.
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_discuss_verified);

        RoundsTextView textView = verifiedIntroRoot.findViewById(R.id.verified_comment_intro_text);
        RoundsTextView titleText = verifiedIntroRoot.findViewById(R.id.verified_comment_title_intro_text);

        final int padding = textView.getCompoundPaddingLeft();
        final int iconSize = drawable.getIntrinsicWidth();

        if (verified) {

            titleText.setText(R.string.text_rounds_tooltip_verified_title);

            String text = getString(R.string.text_rounds_tooltip_verified_msg);
            // The verified message string must contain $img. Otherwise indexOf returns -1, and
            // setSpan rejects a negative start.
            int index = text.indexOf("$img");

            final int iconPadding = DensityUtils.getInstance().dpToPx(2);
            SpannableString spannableString = new SpannableString(text);
            // Insets the icon by 2dp on each side. For example, a 24px icon at 4px per 2dp is
            // drawn within 4..20 instead of 0..24.
            drawable.setBounds(iconPadding, iconPadding,
                    iconSize - iconPadding, drawable.getIntrinsicHeight() - iconPadding);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The icon span covers exactly the 4 characters of $img.
            spannableString.setSpan(span, index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

        } else {
            titleText.setText(R.string.text_rounds_tooltip_unverified_title);
            textView.setText(R.string.text_rounds_tooltip_unverified_msg);
        }

        View targetView = actionContainer;
        if (targetView != null) {
            // Posting waits for layout so that actionContainer has a measured height. The inner
            // post lets the newly visible tooltip lay out before it is moved.
            targetView.post(new Runnable() {
                @Override
                public void run() {
                    verifiedIntroRoot.setVisibility(View.VISIBLE);
                    verifiedIntroRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            int targetHeight = actionContainer.getMeasuredHeight();
                            int iconPosition = DensityUtils.getInstance().dpToPx(2);

                            // Place the tooltip above the action bar, aligned with the icon.
                            verifiedIntroRoot.setTranslationX(-(iconSize + padding));
                            // Example: a 48px action container with 2dp = 4px gives translationY
                            // -44, lifting the tooltip over the bar. X shifts left by the icon
                            // width plus the text's left compound padding.
                            verifiedIntroRoot.setTranslationY(-targetHeight + iconPosition);
                        }
                    });
                }
            });
        }

        verifiedIntroRoot.findViewById(R.id.verified_comment_intro_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.logEvent(view.getContext(), "intro_close", null);
                        verifiedIntroRoot.setVisibility(View.GONE);
                        PreferencesManager preferencesManager = PreferencesManager.getInstance(view.getContext());
                        // ORs this kind's bit into the stored flags. For example, flags 2 plus a
                        // verified close gives 3, which suppresses both kinds.
                        int flags = preferencesManager.getInt("tooltip_flags", 0);
                        preferencesManager.put("tooltip_flags", (verified ? 1 : 2) | flags);
                    }
                });

        // Runs on every bind that reaches this point, so the claiming item keeps its tooltip when
        // rebound, while other items fail the id check.
        manager.put(!verified ? "unverified_tool_tip_id" :
                "verified_tool_tip_id", item.id);
    }

    private void bindVerifiedAnswer(RoundsAnswer answer) {
        if (answer == null) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.getChildAt(0).setVisibility(View.VISIBLE);

            RoundsCard user = answer.author;

            int color = ContextCompat.getColor(itemView.getContext(), R.color.primary_color);

            // Builds "Verified Answer by <name> <speciality> ". The prefix is bold in the primary
            // color, the name is bold, and the speciality is in the secondary text color. The
            // speciality part is added only when it is non-empty.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("Verified Answer");
            stringBuilder.setSpan(new ForegroundColorSpan(color), 0, stringBuilder.length(), 0);
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilder.length(), 0);
            stringBuilder.append(" by ");

            if (user != null) {
                int length = stringBuilder.length();
                stringBuilder.append(RoundsUtils.getDisplayName(user));
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), length, stringBuilder.length(), 0);
                String speciality = user.speciality;
                if (!TextUtils.isEmpty(speciality)) {
                    length = stringBuilder.length();
                    int secondaryColor = ContextCompat.getColor(itemView.getContext(), R.color.secondary_text_color);
                    stringBuilder.append(" ").append(speciality).append(" ");

                    stringBuilder.setSpan(new ForegroundColorSpan(secondaryColor), length, stringBuilder.length(), 0);
                }
                // The title is set only when there is an author. With a null author, verifiedTitle
                // keeps whatever text it already had.
                verifiedTitle.setText(stringBuilder);
            }

            verifiedDescription.setText(answer.text);
        }
    }
}
