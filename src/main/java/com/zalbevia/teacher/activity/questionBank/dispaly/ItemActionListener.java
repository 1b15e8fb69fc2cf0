/*
 * Receives clicks on a book item's primary and secondary actions, each with the item's position.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

public interface ItemActionListener {

    public void onItemPrimaryClick(int position);

    public void onItemSecondaryClick(int position);
}
