package com.easemob.chat;

import java.util.List;

/** Stand-in for the Easemob chat SDK 2.x customer service settings (com.easemob.chat.EMCustomerServiceConfiguration). */
public class EMCustomerServiceConfiguration {
	public void setAgents(List<String> agents) {
	}
}
