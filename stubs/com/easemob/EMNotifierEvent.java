package com.easemob;

/** Stand-in for the Easemob chat SDK 2.x event (com.easemob.EMNotifierEvent): which event, and its data. */
public class EMNotifierEvent {
	public enum Event {
		EventNewMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck, EventConversationListChanged
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	/** For EventNewMessage, EventDeliveryAck and EventReadAck: the EMMessage. */
	public Object getData() {
		return data;
	}
}
