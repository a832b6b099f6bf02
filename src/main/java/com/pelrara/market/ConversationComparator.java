/*
 * Sorts pairs of a Long value and a chat conversation so that the largest Long comes first.
 */
package com.pelrara.market;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator
{


    final ConversationFragment fragment;
    ConversationComparator(ConversationFragment fragment){
        this.fragment=fragment;
    }

    public int compareByTime(Pair<Long, EMConversation> conment1, Pair<Long, EMConversation> conment2)
    {
        // Equal values give 0; otherwise, e.g. comparing 100 with 200 returns 1, which places 200
        // ahead.
        if (conment1.first == conment2.first || conment1.first.equals(conment2.first))
        {
            return 0;
        }
        return (conment2.first > conment1.first) ? 1 : -1;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByTime((Pair<Long, EMConversation>) o1, (Pair<Long, EMConversation>) o2);
    }

}
