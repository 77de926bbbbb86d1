/*
 * Consumer that pairs a fixed notification id with each string it accepts. It passes both,
 * together with the q_2 held in owner.q, through f_2.u, f_2.v and f_2.d in that order.
 */
package app.request;

import f4.h_2;

import gl.q_2;

import java.util.function.Consumer;

import w1.f_2;

public final class NotificationIdConsumer implements Consumer {
    public final h_2 owner;
    public final String notificationId;

    public NotificationIdConsumer(h_2 owner, String notificationId) {
        this.owner = owner;
        this.notificationId = notificationId;
    }

    @Override
    public final void accept(Object obj) {
        String id = notificationId;
        String totalRawSentCount = (String) obj;
        // These getClass calls are null checks: a null id or a null accepted value throws
        // NullPointerException before any f_2 call.
        id.getClass();
        totalRawSentCount.getClass();

        // This cast throws ClassCastException if owner.q holds anything other than a q_2.
        q_2 builder = (q_2) owner.q;
        builder.getClass();
        f_2.u(id);
        f_2.v(totalRawSentCount, id);
        f_2.d(builder, id, totalRawSentCount);
    }
}
