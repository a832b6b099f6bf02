package com.pelrara.utils;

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
	
	public int getMarketId(String marketName) {
		
		int index = names.indexOfValue(marketName);
		return names.keyAt(index);
	}
	
	public ArrayList<String> loadMarketNames(ArrayList<MarketInfoBean> marketBeans) {
		
		ArrayList<String> namePool = new ArrayList<String>();
		names = new SparseArray<String>(marketBeans.size());
		
		for(MarketInfoBean bean: marketBeans) {
			
			names.put(bean.marketId, bean.name);
			namePool.add(bean.name);
		}
		
		return namePool;
	}
}
