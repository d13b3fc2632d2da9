/*
 * Click listener that captures a presenter, message, list position, item binding and label when it
 * is built, and on each click passes them, with the clicked view, to
 * BubbleExpandMsg.BubbleExpandMsgClickHandler.handle.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import databinding.BubbleItemBinding;

import bubble.BubbleExpandPresenter;

public final class BubbleExpandClickListener implements View.OnClickListener {
        public final BubbleExpandPresenter presenter;
        public final BubbleExpandMsg message;
        public final int position;
        public final BubbleItemBinding item;
        public final AppCompatTextView label;

        public BubbleExpandClickListener(BubbleExpandPresenter presenter, BubbleExpandMsg message, int position, BubbleItemBinding item, AppCompatTextView label) {
            this.presenter = presenter;
            this.message = message;
            this.position = position;
            this.item = item;
            this.label = label;
        }

        @Override
        public final void onClick(View v) {
            // The handler does all the click work, and this listener keeps no state beyond the
            // final values captured in its constructor.
            BubbleExpandMsg.BubbleExpandMsgClickHandler.handle(
                    presenter, message, position, item, label, v);
        }
    }
