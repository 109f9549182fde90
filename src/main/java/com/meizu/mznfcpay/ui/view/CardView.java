/*
 * Shows one payment card: onFinishInflate looks up the child views, then bind fills them from a
 * BaseCardItem. Type 4 cards take their thumbnail from a resource. Other cards load the icon URL
 * through Glide, keyed by a StringSignature of that URL and optionally blurred. Entrance cards
 * show a card-type label, and every card gets an empty number and a hidden account container. Taps
 * on the info container go to an optional listener.
 */
package com.meizu.mznfcpay.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.entrance.EntranceCardItem;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.meizu.wear.meizupay.R;

public class CardView extends RelativeLayout {
    public View aliAccountContainer;
    public TextView accountView;
    public ImageView avatarView;
    /**
     * Icon URL from the last bind, used as the Glide cache signature.
     */
    public String cacheSignature;
    public TextView cardNumberView;
    public View cardTypeContainer;
    public TextView cardTypeNameView;
    public ImageView cardInfoButton;
    public View cardInfoContainer;
    /**
     * Optional; when it is null, info taps do nothing.
     */
    public InfoVisibilityControlBtnClickListener infoClickListener;
    public TextView cityView;
    public TriangleLabelView defaultCardLabel;
    public ImageView cardTypeIcon;
    public TextView nickNameView;
    /**
     * Position passed to the most recent bind call.
     */
    public int position;
    public ImageView thumbnailView;

    public interface InfoVisibilityControlBtnClickListener {
        void onInfoButtonClick(View view);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
    }

    /**
     * Requires onFinishInflate to have run, because the view fields are set there. When a card is
     * not type 4 and has an empty icon URL, the thumbnail keeps whatever image it already had.
     */
    public void bind(int position, BaseCardItem entity, boolean hasBlurred) {
        int label;
        this.position = position;
        // AppUtils.getIconUrl picks this URL from the card's two icon URLs; an empty result skips
        // the Glide load.
        String cardIconUrl = AppUtils.getIconUrl(entity.getCardIconUrl(), entity.getMzCardIconUrl());
        this.cacheSignature = cardIconUrl;
        if (entity.isDefaultCard()) {
            label = R.string.default_card_badge;
        } else {
            label = 0;
        }
        // Only default cards show the badge.
        this.defaultCardLabel.setVisibility(label != 0 ? View.VISIBLE : View.GONE);
        if (label != 0) {
            this.defaultCardLabel.setPrimaryText(label);
        }
        // Type 4 items are cast to EntranceCardItem, so any type 4 card must be one or the cast
        // throws.
        if (entity.getCardType() == 4) {
            this.thumbnailView.setImageResource(((EntranceCardItem) entity).getIconRes());
        } else if (!TextUtils.isEmpty(cardIconUrl)) {
            // The icon URL doubles as the cache signature.
            BaseRequestOptions glideRequestOptions = ((RequestBuilder) ((RequestBuilder) Glide.with(this.thumbnailView.getContext()).asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)).signature(new StringSignature(this.cacheSignature))).load(cardIconUrl)
                    .transition(BitmapTransitionOptions.withCrossFade(getResources().getInteger(android.R.integer.config_shortAnimTime)));
            // The image is decoded as ARGB_8888 with a cross-fade lasting the platform's short
            // animation time. The same drawable serves as the placeholder while loading and as the
            // error image.
            RequestBuilder glideBuilder = (RequestBuilder) ((RequestBuilder) glideRequestOptions.placeholder(R.drawable.place_holder_default_card))
                    .error(R.drawable.place_holder_default_card);
            if (hasBlurred) {
                // BlurTransformation(30, 3) blurs with radius 30 after downsampling by 3, applied
                // on top of the request options.
                glideBuilder.apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 3)));
            }
            glideBuilder.into(this.thumbnailView);
        }
        // Both branches clear the number and hide the account container; only entrance cards show
        // and fill the card-type label, and other cards hide it.
        if (entity instanceof EntranceCardItem) {
            this.cardNumberView.setText("");
            this.aliAccountContainer.setVisibility(View.GONE);
            setCardTypeVisible(true);
            updateCardTypeLabel((EntranceCardItem) entity);
            return;
        }
        this.cardNumberView.setText("");
        this.aliAccountContainer.setVisibility(View.GONE);
        setCardTypeVisible(false);
    }

    public final void updateCardTypeLabel(EntranceCardItem entranceCardItem) {
        // An empty name leaves the previous text and icon in place.
        if (!TextUtils.isEmpty(entranceCardItem.getCardName())) {
            this.cardTypeNameView.setText(entranceCardItem.getCardName());
            this.cardTypeIcon.setImageResource(R.mipmap.entrance_card_header_label_icon);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.thumbnailView = (ImageView) findViewById(R.id.card_thumbnail_iv);
        this.cardNumberView = (TextView) findViewById(R.id.card_number_tv);
        this.defaultCardLabel = (TriangleLabelView) findViewById(R.id.default_card_tv);
        isInEditMode();
        this.aliAccountContainer = findViewById(R.id.ali_account_container);
        this.avatarView = (ImageView) findViewById(R.id.avatar_img);
        this.nickNameView = (TextView) findViewById(R.id.nick_name_tv);
        this.accountView = (TextView) findViewById(R.id.account_tv);
        this.cardTypeContainer = findViewById(R.id.card_type_display_container);
        this.cardTypeIcon = (ImageView) findViewById(R.id.card_type_img);
        this.cardTypeNameView = (TextView) findViewById(R.id.card_type_display_name);
        // Clicks are caught on the container, but the listener receives the inner info ImageView.
        View button = findViewById(R.id.btn_card_info_show_container);
        this.cardInfoContainer = button;
        this.cardInfoButton = (ImageView) findViewById(R.id.btn_card_info_show);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CardView.this.infoClickListener != null) {
                    CardView.this.infoClickListener.onInfoButtonClick(CardView.this.cardInfoButton);
                }
            }
        });
        this.cityView = (TextView) findViewById(R.id.tv_card_city);
    }

    public final void setCardTypeVisible(boolean visible) {
        // Invisible, not gone, so a hidden label still takes layout space.
        this.cardTypeContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setInfoVisibilityControlBtnClickListener(InfoVisibilityControlBtnClickListener infoVisibilityControlBtnClickListener) {
        this.infoClickListener = infoVisibilityControlBtnClickListener;
    }

    /**
     * A Glide cache key built from one string. Two instances match when their strings are equal,
     * so the same icon URL reuses cached results and a changed URL forces a new load.
     */
    public static class StringSignature implements Key {
        public final String signature;

        public StringSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) {
            try {
                // Java always supports the UTF-8 charset, so this catch is not expected to run.
                digest.update(this.signature.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Compares exact classes, so a subclass instance is never equal to a StringSignature.
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            StringSignature that = (StringSignature) other;
            // A null signature would throw here and in hashCode; bind only creates one for a
            // non-empty URL.
            return this.signature.equals(that.signature);
        }

        @Override
        public int hashCode() {
            return this.signature.hashCode();
        }

        @Override
        public String toString() {
            return "StringSignature{signature='" + this.signature + "'}";
        }
    }
}
