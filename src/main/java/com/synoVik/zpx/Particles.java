/*
 * Keeps a fixed pool of particles, each a seven-int row, that are spawned into free slots, stepped
 * once per update call and drawn by type through the screen. While a particle is at or past
 * screen.baseline it moves by its velocity, and every eight steps its horizontal speed shrinks by
 * one toward zero and its vertical speed drops by four. Once on the other side of the baseline it
 * stops moving and ages until it is freed.
 */
package com.synoVik.zpx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Particles {

	WallpaperScreen screen;
	
	int[][] particleList;  //p[n][t] 0=state; 1=x;  2=y;  3=vx;  4=vy;  5=type;  6=counter
		
    public Particles(WallpaperScreen screen, int max) {
    	this.screen = screen;
    	setNum(max);
    }

    public void setNum(int max){
		// Pool size is eighteen slots per unit of max, e.g. max 10 gives 180; calling again
		// discards every live particle.
		particleList = new int[max*18][7];
		for(int i=0;i<particleList.length;i++){	
			particleList[i] = new int[] {0, 0, 0, 0, 0, 0, 0};
		}  	
    }

    public void create(int x, int y, int vx, int vy, int type){
		// Takes the first free slot; when all are in use the new particle is dropped silently.
		for(int i=0; i<particleList.length; i++){	
			if(particleList[i][0]==0){
				particleList[i][0]=1;
				particleList[i][1]=x;
				particleList[i][2]=y;
				particleList[i][3]=vx;
				particleList[i][4]=vy;
				particleList[i][5]=type;
				particleList[i][6]=0;
				break;
			}
		}  
    }
    
    public void update(){    	
       	for(int i=0;i<particleList.length;i++){
       		if(particleList[i][0]==1){
				if(particleList[i][2]>=screen.baseline){
					if (particleList[i][6] == 8){    
						if(particleList[i][3]>0) particleList[i][3]--;
						else if(particleList[i][3]<0) particleList[i][3]++;
						    	   	  
						// Vertical speed is only reduced while above -6, so it settles at -6 or
						// just below.
						if(particleList[i][4]>-6) particleList[i][4]-=4; 
						
						particleList[i][6]=0;
					}
					
					particleList[i][6]++;
					particleList[i][1] = particleList[i][1] + particleList[i][3]; 
					particleList[i][2] = particleList[i][2] + particleList[i][4]; 
					
				}
				else{
					// Ages by a random 0 to 3 per step; once the counter reaches 90 the slot is
					// freed.
					if (particleList[i][6] < 90) particleList[i][6] += Math.round(Math.random() * 3);
					else particleList[i][0]=0;
				}
       		}
       	}
     
    }
  
    public void draw(SpriteBatch spritebatch, int type){
    	for(int i=0;i<particleList.length;i++){
    		if(particleList[i][0]==1 && particleList[i][5] == type){
   	          	screen.drawPixel(particleList[i][1], particleList[i][2], particleList[i][5], type, spritebatch);
    		}
    	}

    }

}
