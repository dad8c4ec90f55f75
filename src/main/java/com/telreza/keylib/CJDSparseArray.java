/*
 * Maps int keys to objects through two parallel arrays, where indices[i] is the key of
 * contents[i]. put replaces the value of a key already present or appends a new pair through add,
 * and get and containsKey find keys with the binary search in look_up. add only appends and never
 * reorders, so look_up finds keys reliably only when new keys arrive in ascending order.
 */
package com.telreza.keylib;

import java.io.Serializable;

public class CJDSparseArray implements Serializable
{

	/**
	 * Serialization version.
	 */
	private static final long serialVersionUID = 5522L;

	/////////////////////////////////////////////////////////////
	
	private int[] indices;
	private Object[] contents;
	
	//////////////////////////////////////////////////////////////
	
	{
		
		// Both arrays start empty, so look_up returns -1 at once until the first add.
		indices = new int[0];
		contents = new Object[0];
		
	}
	
	//////////////////////////////////////////////////////////////
	
	public Object get(int index)
	{
		
		final int INDEX;
		
		INDEX = look_up(index);
		
		if(INDEX==-1)
		{
			
			// A missing key and a key stored with null both give null here; containsKey tells the
			// two apart.
			return null;
			
		}
		else
		{
		
			return contents[INDEX];
			
		}
		
	}
	
	//////////////////////////////////////////////////////////////
	
	public boolean containsKey(int key)
	{
		
		return (look_up(key) > -1);
		
	}
	
	//////////////////////////////////////////////////////////////
	
	public int put(int index, Object object)
	{
		
		final int INDEX;
				
		INDEX = look_up(index);
		
		if(INDEX!=-1)
		{
			
			contents[INDEX]=object;
			
			return INDEX;
			
		}
		else
		{
			
			return add(index, object);
			
		}
				
	}
	
	//////////////////////////////////////////////////////////////
	
	// appends the entry at the end of both arrays
	public int add(int index, Object object)
	{
	
		final int PLACE;
		
		int[] new_ind;
		Object[] new_obj;
		
		// Each add copies both arrays into new ones a slot longer, so n adds do O(n²) copying in
		// total.
		new_ind=new int[indices.length + 1];
		new_obj=new Object[contents.length + 1];
		
		PLACE=contents.length;
		
		System.arraycopy(indices, 0, new_ind, 0, indices.length);
		System.arraycopy(contents, 0, new_obj, 0, contents.length);
		
		new_ind[PLACE] = index;
		new_obj[PLACE] = object;
		
		indices = new_ind;
		contents = new_obj;
		
		// Returns the new entry count, one more than the slot just filled: adding to three entries
		// fills slot 3 and returns 4.
		return indices.length;
			
	}
	
	//////////////////////////////////////////////////////////////
	
	// binary search over the indices; returns the position or -1
	private int look_up(int index)
	{
		
		final int N;
		
		int a, b, c = 0, check_ind;
		
		boolean found, jammed;
		
		N=indices.length;
		
		if(N==0)
		{
			
			return -1;
			
		}
		
		// Trace with keys {2,5,9}, looking up 4: the probe at c=2 finds 9>4, so b=1; the probe at
		// c=1 finds 5>4, so b=0; then a equals b, key 2 differs from 4, and the result is -1.
		a=0;
		b=N-1;
		check_ind=c=0;
		
		found=jammed=false;
		
		while(!found && !jammed)
		{
			
			if(b != a && indices[b] != indices[a])
			{
				
					if(b < a || b<0 || a>=N)
					{

						jammed=true;
						c=-1;
						
					}
					else
					{
						
						check_ind = b - a + 1;
						
						if(check_ind % 2 == 1)
						{
							
							++check_ind;
							
						}
						
						// The probe is a plus half the window size rounded up, which leans toward
						// the upper end: for a=0 and b=2 it gives c=2.
						c = check_ind/2 + a;
						
						if(indices[c] > index)
						{
	
							b = c-1;
							
							if(b<0)
							{
								
								jammed = true;
								c=-1;
								
							}
							
							continue;
							
						}
						
						if(indices[c] < index)
						{
							
							a=c+1;
							
							if(a>=N)
							{
								
								jammed = true;
								c=-1;
								
							}
							
							continue;
							
						}
						
						if(indices[c] == index)
						{
															
							found = true;
						
						}
						
					}
										
				}
				else
				{
					
					// Reached when the window is a single slot or its two ends hold the same key;
					// only indices[b] is tested here, and a mismatch ends the search.
					if(indices[b]==index)
					{
						
						found = true;
						c=b;
						
					}
					else
					{
						
						jammed = true;
						c=-1;
						
					}
					
				}
				
			}
		
		return c>=0?c:-1;
		
	} 
	
	//////////////////////////////////////////////////////////////
	
}
