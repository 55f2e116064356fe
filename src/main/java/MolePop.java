/*
 * Runs a 3x3 catch-the-target grid game on a Canvas. Key presses become a direction or a fire
 * action for input, which moves the cursor and scores through play, or restarts once a round ends;
 * each input repaints. A round lasts twelve fire presses.
 */
import com.j_phone.system.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class MolePop extends MIDlet {
    private Board board;
    public void startApp() { if(board==null) board=new Board(); Display.getDisplay(this).setCurrent(board); }
    public void pauseApp() {} public void destroyApp(boolean unconditional) {}
    static class Board extends Canvas {
        static final int night=0xFF0D152A, tile=0xFF253953, mint=0xFF4FE2C2, gold=0xFFFFC356;
        static final int rose=0xFFFF527B, blue=0xFF6194FF, white=0xFFF3FAFB;
        int left, top, unit, score; String result, help="Catch the pink one";
        int target, pos, tries;
        Board(){ reset(); }
        /**
         * While result is set, only the fire action (0,0) does anything: it clears the message and
         * score and starts a new round.
         */
        void input(int dx, int dy){ if(result==null) play(dx,dy); else if(dx==0&&dy==0){result=null;score=0;reset();} repaint(); }
        /**
         * Handles v down to -n, e.g. wrap(-1,3) is 2, so moving off the left edge lands in the
         * right column.
         */
        int wrap(int v,int n){return(v+n)%n;}
        /**
         * Positions are hundredths of unit and sizes round up, e.g. unit 150 and width 31 give 47
         * pixels.
         */
        void box(Graphics g,int x,int y,int w,int h,int c){g.setColor(c);g.fillRect(left+x*unit/100,top+y*unit/100,(w*unit+99)/100,(h*unit+99)/100);}
        public void paint(Graphics g){ int w=getWidth(),h=getHeight();unit=Math.min(w-6,h-48);left=(w-unit)/2;top=(h-unit)/2;
            g.setColor(night);g.fillRect(0,0,w,h);g.setColor(white);label(g,"MolePop",left,top-6); g.setColor(gold);label(g,Integer.toString(score),left+unit-26,top-6); draw(g); g.setColor(result==null?mint:gold);label(g,result==null?help:result,left,top+unit+19);}
        void reset(){ target=5; pos=4; tries=0; }
        /**
         * Every fire counts as a try, hit or not; target then cycles 5, 3, 4, 8, 6, 7, 2, 0, 1.
         * Moves wrap the column pos%3 and row pos/3 separately.
         */
        void play(int dx,int dy){ if(dx==0&&dy==0){ if(pos==target) score++; target=(target*4+1)%9; if(++tries==12) result="Done! OK: retry";} else { pos=wrap(pos%3+dx,3)+3*wrap(pos/3+dy,3); } }
        void draw(Graphics g){ for(int i=0;i<9;i++){ int x=(i%3)*33,y=(i/3)*33; box(g,x,y,31,31,i==pos?gold:tile); box(g,x+3,y+3,25,25,night); int c=i==target?rose:blue; box(g,x+6,y+10,19,15,c); box(g,x+9,y+7,13,5,c); box(g,x+9,y+13,3,4,night); box(g,x+19,y+13,3,4,night); box(g,x+13,y+18,5,3,white);} }
        void label(Graphics g,String s,int x,int y){g.drawString(s,x,y,Graphics.BASELINE|Graphics.LEFT);}
        /**
         * A device state bitmask and the key code are both checked, and the first matching branch
         * wins.
         */
        public void keyPressed(int keyCode){ int state=DeviceControl.getDefaultDeviceControl().getDeviceState(3); int action=getGameAction(keyCode); if((state&0x2000)!=0||keyCode==Canvas.KEY_NUM4||action==Canvas.LEFT)input(-1,0); else if((state&0x4000)!=0||keyCode==Canvas.KEY_NUM6||action==Canvas.RIGHT)input(1,0); else if((state&0x1000)!=0||keyCode==Canvas.KEY_NUM2||action==Canvas.UP)input(0,-1); else if((state&0x8000)!=0||keyCode==Canvas.KEY_NUM8||action==Canvas.DOWN)input(0,1); else if(keyCode==Canvas.KEY_NUM5||action==Canvas.FIRE)input(0,0); }
    }
}
