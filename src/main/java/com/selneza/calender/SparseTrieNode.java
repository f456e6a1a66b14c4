/*
 * Trie node whose children sit in a SparseArray keyed by int; insert walks or builds the path for
 * a key sequence and stores the sequence at that path's last node.
 */
package com.selneza.calender;

import android.util.SparseArray;

public final class SparseTrieNode {
    public final SparseArray<SparseTrieNode> children;
    public KeySequence value;

    public SparseTrieNode(int expectedMaxLabelCount) {
        this.children = new SparseArray<>(expectedMaxLabelCount);
    }

    /**
     * Uses keys from currentOrder through maxOrder inclusive, reusing existing children and
     * creating new ones with capacity 1. E.g. keys [7,3] with insert(s,0,1) reach child 7, then
     * child 3 under it, whose value becomes s; a second insert overwrites it.
     */
    public final void insert(KeySequence sparseNGram, int currentOrder, int maxOrder) {
        int childKey = sparseNGram.keyAt(currentOrder);
        SparseArray<SparseTrieNode> sparseArray = this.children;
        SparseTrieNode node = sparseArray == null ? null : sparseArray.get(childKey);
        if (node == null) {
            node = new SparseTrieNode(1);
            sparseArray.put(sparseNGram.keyAt(currentOrder), node);
        }
        if (maxOrder > currentOrder) {
            node.insert(sparseNGram, currentOrder + 1, maxOrder);
        } else {
            node.value = sparseNGram;
        }
    }

    /** A sequence of keys (code points) stored in the trie. */
    public interface KeySequence {
        int keyAt(int index);
    }
}
