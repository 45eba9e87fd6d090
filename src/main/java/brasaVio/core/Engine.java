/*
 * Runs the game loop on its own thread at up to 60 steps a second. Objects passed to add or remove
 * are queued and applied at the start of a step. Each Updateable is then advanced by the elapsed
 * milliseconds, a GameState over the live lists is built, each Task runs on it, and the thread
 * sleeps out the rest of the step. The constructor also records the engine for static lookup as
 * the last one created.
 */
package brasaVio.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class Engine implements Runnable {
	private static Engine lastEngine;
	public static Engine getLastCreatedEngine() {
		return lastEngine;
	}

	private int targetUPS;
	/**
	 * Holds the members of objs that implement Updateable, kept in step with objs by
	 * changeGameObjects.
	 */
	private ArrayList<Updateable> objsToUpdate = new ArrayList<Updateable>();
	private ArrayList<GameObject> objs = new ArrayList<GameObject>();
	private ArrayList<GameObject> objsToAdd = new ArrayList<GameObject>();
	private ArrayList<GameObject> objsToRemove = new ArrayList<GameObject>();
	private HashMap<String, GameObject> indexedObjects = new HashMap<String, GameObject>();
	private ArrayList<Task> tasks = new ArrayList<Task>();
	private GameState latestGameState;
	
	private Thread t;
	private Map map;

	public Engine(Map map) {
		this.targetUPS = 60;
		this.map = map;
		lastEngine = this;
	}

	public Map getMap() {
		return map;
	}
	
	public void setMap(Map map) {
		this.map = map;
	}
	
	/**
	 * Synchronized with doTasks so that a task added from another thread does not change the list
	 * while it is being iterated.
	 */
	public synchronized void add(Task e) {
		tasks.add(e);
	}
	
	/**
	 * Takes effect only at the next step's changeGameObjects, so until then the object is neither
	 * updated nor seen by tasks.
	 */
	public void add(GameObject newObj) {
		objsToAdd.add(newObj);
	}
	
	public void add(String index, GameObject newObj) {
		indexedObjects.put(index, newObj);
		add(newObj);
	}

	/**
	 * Drops every index key mapped to this exact instance, then queues the removal. The keys are
	 * collected first so the map is not changed while its entry set is being iterated.
	 */
	public void remove(GameObject obj) {
		if(indexedObjects.containsValue(obj)) {
			Set<Entry<String,GameObject>> entries = indexedObjects.entrySet();
			ArrayList<Entry<String,GameObject>> entriesToRemove = new ArrayList<Entry<String,GameObject>>();
			for(Iterator<Entry<String,GameObject>> i = entries.iterator(); i.hasNext();) {
				Entry<String,GameObject> entry = i.next();
				if(entry.getValue() == obj) {
					entriesToRemove.add(entry);
				}
			}
			for(Entry<String,GameObject> entry : entriesToRemove) {
				indexedObjects.remove(entry.getKey());
			}
		}
		objsToRemove.add(obj);
	}
	
	public void startGame() {
		t = new Thread(this);
		t.setName("Engine");
		t.start();
	}

	@Override
	public void run() {
		long minSleepTime = Integer.MAX_VALUE;
		long maxSleepTime = Integer.MIN_VALUE;
		long updates = 0;
		long totSleepTime = 0;
		// Set just before the loop, so the first step's delta is close to 0.
		long lastStartTime = System.currentTimeMillis();
		while (true) {

			long startTime = System.currentTimeMillis();
			// Milliseconds from the start of the previous step to now, its work and sleep both;
			// this is the delta passed to update.
			long timeSinceLastLoop =  startTime - lastStartTime;
			
			changeGameObjects();
			update(timeSinceLastLoop);

			// Built over the same lists and map, so tasks see the live collections rather than a
			// copy.
			latestGameState = new GameState(objs,map,indexedObjects);
			
			doTasks();
			
			
			long loopDuration = System.currentTimeMillis() - startTime;
			
			// 1000/60 is about 16.67 ms, so 5 ms of work leaves 11 ms after truncation. Work over
			// 16 ms gives a negative value, which is clamped to 0.
			long sleepTime = (long) (1000.0/targetUPS - loopDuration);
			sleepTime = sleepTime < 0 ? 0 : sleepTime;
			if (sleepTime > maxSleepTime) {
				maxSleepTime = sleepTime;
			} else if (sleepTime < minSleepTime) {
				minSleepTime = sleepTime;
			}
			totSleepTime += sleepTime;
			updates++;
			long avgSleepTime = totSleepTime / updates;
			
			lastStartTime = startTime;
			
		
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				// An interrupt ends the loop and with it the engine thread.
				return;
			}
		}

		
	}
	
	public void update(long deltaT) {
		for (Updateable u : objsToUpdate) {
			u.update(deltaT);
		}
	}

	/**
	 * Additions are applied before removals, so an object queued for both in the same step ends up
	 * removed.
	 */
	private void changeGameObjects() {
		if (objsToAdd.size() > 0) {
			objs.addAll(objsToAdd);
			for(GameObject obj : objsToAdd) {
				if(obj instanceof Updateable) {
					objsToUpdate.add((Updateable)obj);
				}
			}
		}
		objsToAdd.clear();
		if (objsToRemove.size() > 0) {
			objs.removeAll(objsToRemove);
			for(GameObject obj : objsToRemove) {
				if(obj instanceof Updateable) {
					objsToUpdate.remove(obj);
				}
			}
		}
		objsToRemove.clear();
	}

	private synchronized void doTasks(){
		for(Task task : tasks) {
			task.run(latestGameState);
		}
	}
}
