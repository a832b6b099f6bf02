/*
 * A process-wide singleton that maps market ids to names. loadMarketNames must run first: it
 * replaces the map and returns the names in input order, and getMarketId then searches that map by
 * name.
 */
package com.pelrara.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.pelrara.bean.MarketInfoBean;

import java.util.ArrayList;

public class MarketNameCache {
	
	private static MarketNameCache instance;
	
	private SparseArray<String> names;
	
	public static synchronized MarketNameCache getInstance() {
		
		if(instance == null) {
			
			synchronized(MarketNameCache.class) {
				
				if(instance == null)
					instance = new MarketNameCache();
			}
		}
		
		return instance;
	}
	
	/**
	 * Linear scan that returns the id of the first matching name, in ascending key order, or -1
	 * when no name matches.
	 */
	public int getMarketId(String marketName) {
		
		for(int index = 0; index < names.size(); index++) {
			
			if(TextUtils.equals(names.valueAt(index), marketName))
				return names.keyAt(index);
		}
		
		return -1;
	}
	
	public ArrayList<String> loadMarketNames(ArrayList<MarketInfoBean> marketBeans) {
		
		ArrayList<String> namePool = new ArrayList<String>();
		// A duplicate id keeps the last name in the map, but the returned list still holds every
		// name.
		names = new SparseArray<String>(marketBeans.size());
		
		for(MarketInfoBean bean: marketBeans) {
			
			names.put(bean.marketId, bean.name);
			namePool.add(bean.name);
		}
		
		return namePool;
	}
}
