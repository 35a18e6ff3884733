/*
 * Runs a three-card betting game for one human (seat 0) against computer seats on a full-screen
 * canvas, together with its menus, help pages, settings and a stats page. Everything turns on the
 * gamestate field: keyPressed and keyReleased change state and betting fields in response to keys,
 * while paint calls drawGameScreen, which draws the current state and, on the table screen, also
 * moves computer seats and settles the hand. A hand is dealt by reinitVariables then assignCards,
 * passes the turn downward through seat indices skipping folded seats, and ends once call is set,
 * when whoWins or the last active seat takes the pot. Images are loaded and released by loadImages
 * according to gamestate, and stats go through a record store via getHiscore at construction and
 * saveHiscore before exit. Loop indices i, j and k and the tick counters are fields shared by all
 * these methods.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

class GameCanvas extends FullCanvas
{



int keyTemp=0;
private IndianPoker midlet=null;
Image offscreen=null;
/**
 * Image fields are filled and nulled by loadImages according to gamestate, so a field can be null
 * on screens that do not use it; several are sprite sheets that draw_image cuts into cells.
 */
Image splash=null,textbig=null,texthead=null,buttons=null,num=null,trades=null,cb=null,cf=null,bg=null,table=null,about=null,betmenu=null,ptr1=null,tphead=null,bcb=null,scorepage=null,playagain=null,bankc=null,pb=null,cp=null,playermenu=null,mainmenu=null,helpmenu=null,alltitles=null,allwins=null,controlsimg=null,settingsimg=null;

/**
 * Set while the canvas is hidden; paint then skips the splash timer and all drawing, though its
 * tick counters keep moving.
 */
boolean pauseGame=false;
/**
 * marginX and marginY centre a 120 by 128 layout on a 176 by 208 screen. i, j and k are loop
 * indices shared by many methods, so code looping on one of them must not call another method that
 * reuses it inside the loop. counter, counter2 and counter3 tick in paint and also feed randomNum.
 */
int marginX=28,marginY=40, splashCounter=0,gamestate=1,i=0,j=0,k=0,counter=0,counter2=0,counter3=0,NO=0,YES=1,mCntr1=0,mCntr2=0;
/**
 * Three card codes per seat; assignCards sorts each hand so index 0 holds the highest rank, and 0
 * means no card.
 */
int[][] pCards= new int[8][3];
/**
 * TotalPlayerNum is 2, 4, 6 or 8 as picked in the player menu; TotalActivePlayers counts seats
 * with status 0 or 1 and is recounted on every table frame and after each computer move.
 */
int TotalPlayerNum=2,TotalActivePlayers=2;
int[] playStatus={0,0,0,0,0,0,0,0};// 0 blind, 1 seen, 2 folded, 3 cards shown
/**
 * playStatus_Anim is 0 when idle, 1 to 31 while seat 0's cards are being revealed and 32 when
 * done; ingameoption is the highlighted row of the bet or play-again menu.
 */
int playStatus_Anim=0, ingameoption=0;
/**
 * Once call is set, the next table frame settles the hand.
 */
boolean gameStarted=false,showResult=false,call=false;
/**
 * Computer seats move only on frames where counter is a multiple of this value.
 */
int brakes=5;
boolean showIngameMenu=false;
/**
 * cWager is the stake unit from 1 to 10, paid once by blind seats and twice by seen ones.
 * whoseturn is the seat to act, 0 being the human. Winner is -2 while the hand runs, -1 after a
 * draw, or the winning seat index.
 */
int cWager=1,potValue=0,whoseturn=0,Winner=-2;
/**
 * Money per seat, starting at 100; seat 0's amount is saved with the stats, and after a hand any
 * seat at 0 or less is reset to 100.
 */
int pMoney[]={100,100,100,100,100,100,100,100};
/**
 * playSound 0 means sounds play and 1 mutes them; animator1 lets the bank screen draw the table
 * only once.
 */
int playSound=0,animator1=0;

RecordStore rs = null;
int totalPlayedGames=0,totalWins=0;
/**
 * Saved stats in record order: games played, wins, seat 0's money; these defaults stay when
 * nothing has been stored.
 */
int hiscore[]={0,0,100};
/**
 * Vertical offset of the rules text image, kept between -230 and 0.
 */
int pager=0;
/**
 * Held-key flags for the rules page: rollup scrolls the text up, rolldown scrolls it back.
 */
boolean rollup=false,rolldown=false;
int pairCard1=0, pairCard2=0;
/**
 * The two seats compared at a showdown, -1 while unset.
 */
int opp1=-1,opp2=-1;

/**
 * Key codes compared against keyCode for directions, select and soft keys, alongside the standard
 * KEY_NUM constants.
 */
static int leftKey=-3;
static int rightKey=-4;
static int upKey=-1;
static int downKey=-2;
static int selectKey=-5;
static int leftSoftKey=-6;
static int rightSoftKey=-7;
int AniCnt_seecards=0;


/**
 * 52 card codes of the form suit*100+rank, suits 1 to 4 and ranks 2 to 14; a dealt slot is set to
 * 0 by assignCards and refilled by reinitVariables.
 */
int[] cDeck={ 102,103,104,105,106,107,108,109,110,111,112,113,114,
202,203,204,205,206,207,208,209,210,211,212,213,214,
302,303,304,305,306,307,308,309,310,311,312,313, 314,
402,403,404,405,406,407,408,409,410,411,412, 413,414};

boolean startBetting=false,askPlayAgain=false;
Image characters;

/**
 * Values of gamestate; state 1, which has no name here, is the splash screen.
 */
final static int gameState_MainMenu=2;
final static int gameState_PlayerMenu=3;
final static int gameState_HelpMenu=4;
final static int gameState_See_Your_Score=5;
final static int gameState_About=6;
final static int gameState_GamePlayMenu=22;
final static int gameState_GamePlayScreen=31;
final static int gameState_BetOptionMenu=32;
final static int gameState_Bank=33;
final static int gameState_Play_Again=34;
final static int gameState_GameOver_LoseMoney=37;
final static int gameState_RulesHelp=41;
final static int gameState_Setting=42;
final static int gameState_Controls=43;

/**
 * Event ids for soundGen; id 2 is passed directly by whoWins.
 */
final static int soundGen_Others=1;
final static int soundGen_Fold=3;
final static int soundGen_SeeCards=4;
final static int soundGen_Confirmation=5;

	/**
	 * Stats are read first so pMoney[0] and the totals hold stored values before any drawing;
	 * loadImages then runs while gamestate is still 1 and loads only the splash and button images.
	 */
	public GameCanvas(IndianPoker mid)
	{
		midlet=mid;
		getHiscore();
		loadImages();

   if (!this.isDoubleBuffered())
  {
   // The buffer is 120+2*28 by 128+2*40, i.e. 176 by 208 pixels, the same size the full-screen
   // fills use; on a double-buffered display offscreen stays null and paint draws straight to the
   // screen.
   offscreen = Image.createImage(120+2*marginX, 128+2*marginY);
  }

	}

/**
 * Resumes drawing when the canvas becomes visible again.
 */
protected void showNotify()
{
pauseGame=false;
}

/**
 * Pauses the splash timer and drawing while the canvas is hidden.
 */
protected void hideNotify()
{
pauseGame=true;
}

/**
 * Each call ticks the three counters, which pace blinking, computer turns and randomNum, then,
 * unless paused, advances the splash timer and draws the current state.
 */
public void paint(Graphics g)
{
Graphics realScreen=g;
   if (offscreen != null)
       g = offscreen.getGraphics();
counter++;
if(counter>=1000) counter=0;
counter2 += 2*(counter % 11);
// counter2 grows by 2*(counter%11), between 0 and 20 per tick, and restarts from 0 once it reaches
// 314.
if(counter2>=314) counter2=0;
counter3 += ((counter*2+counter2*3) % 10);
if(counter3>=1000) counter3=0;
if(!pauseGame)
{
// The splash lasts 30 unpaused paints; the 31st moves to the main menu, or to the in-game menu if
// one was open, and sets splashCounter to 31 so neither branch runs again.
if(splashCounter<30) splashCounter++;
else if(splashCounter==30)
{
if(showIngameMenu) gamestate=gameState_GamePlayMenu;
else gamestate=gameState_MainMenu;
splashCounter++;
// loadImages must follow the state change because it picks what to load from gamestate; with state
// 2 or 22 it takes its default branch and loads the menu and table images.
splash=null;loadImages();
}

drawGameScreen(g);
}

   // With an offscreen buffer, the finished frame is copied to the real screen at its top-left
   // corner; anchor 20 is TOP|LEFT.
   if (g != realScreen)
       realScreen.drawImage(offscreen, 0, 0, 20);

}


/**
 * Handles one key according to gamestate; most screens treat KEY_NUM2 or up and KEY_NUM8 or down
 * as moving the pointer, KEY_NUM5, select or the left soft key as confirm, and the right soft key
 * as back or exit.
 */
public void keyPressed(int keyCode)
{


switch(gamestate)
{

case gameState_MainMenu:
if (keyCode == KEY_NUM2||keyCode==upKey)
{
// mCntr1 wraps over the five main-menu rows, 0 to 4; the in-game menu reuses it with six rows.
mCntr1--;
if(mCntr1<0) mCntr1=4;
}
if (keyCode == KEY_NUM8||keyCode==downKey)
{
mCntr1++;
if(mCntr1>4) mCntr1=0;
}
// Stats are written before exiting so totals and seat 0's money are there on the next start.
if(keyCode==rightSoftKey)
	{
		saveHiscore();
		   System.gc();
		midlet.exitMIDlet();
	}
if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
switch(mCntr1)
{
case 0:
showIngameMenu=false;
gamestate=gameState_PlayerMenu;
break;
case 1:
gamestate=gameState_HelpMenu;
mCntr2=0;
break;
case 2:
gamestate=gameState_See_Your_Score;
break;
case 3:
gamestate=gameState_About;
break;
case 4:
	saveHiscore();
	   System.gc();
	midlet.exitMIDlet();
break;
default: break;
}
}

break;

// Rows 0 to 3 pick 2, 4, 6 or 8 seats; confirming starts a hand at once.
case gameState_PlayerMenu:

if(keyCode==rightSoftKey)
{
soundGen(soundGen_Confirmation);
if(showIngameMenu) gamestate=gameState_GamePlayMenu;
else gamestate=gameState_MainMenu;
}

if (keyCode == KEY_NUM2||keyCode==upKey)
{
mCntr2--;
if(mCntr2<0) mCntr2=3;
}
if (keyCode == KEY_NUM8||keyCode==downKey)
{
mCntr2++;
if(mCntr2>3) mCntr2=0;
}
if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
switch(mCntr2)
{
case 0:
TotalPlayerNum=2;
break;
case 1:
TotalPlayerNum=4;
break;
case 2:
TotalPlayerNum=6;
break;
case 3:
TotalPlayerNum=8;
break;
default:break;
}


// Dealing takes only non-zero cDeck slots and zeroes each one it takes, so the deck and hands must
// be rebuilt by reinitVariables before assignCards.
reinitVariables();
TotalActivePlayers=TotalPlayerNum;
for(i=0;i<TotalPlayerNum;i++)
	playStatus[i]=0;
assignCards();
gamestate=gameState_GamePlayScreen;

}



break;

// Three rows: rules, settings and controls.
case gameState_HelpMenu:
if(keyCode==rightSoftKey)
{
soundGen(soundGen_Confirmation);
if(showIngameMenu) gamestate=gameState_GamePlayMenu;
else gamestate=gameState_MainMenu;
}
if (keyCode == KEY_NUM2||keyCode==upKey)
{
mCntr2--;
if(mCntr2<0) mCntr2=2;
}
if (keyCode == KEY_NUM8||keyCode==downKey)
{
mCntr2++;
if(mCntr2>2) mCntr2=0;
}
if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{

soundGen(soundGen_Confirmation);

switch(mCntr2)
{
// gamestate is set before loadImages so its rules branch releases most images and loads the two
// text images.
case 0:
gamestate=gameState_RulesHelp;
loadImages();
break;
case 1:
gamestate=gameState_Setting;
break;
case 2:
gamestate=gameState_Controls;
break;
default:break;
}

}

break;

// Score and about pages go back to whichever menu opened them, chosen by showIngameMenu.
case gameState_See_Your_Score:
if(keyCode==rightSoftKey || keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
if(showIngameMenu) gamestate=gameState_GamePlayMenu;
else gamestate=gameState_MainMenu;
}

break;

case gameState_About:
if(keyCode==rightSoftKey || keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
if(showIngameMenu) gamestate=gameState_GamePlayMenu;
else gamestate=gameState_MainMenu;
}

break;

// Row 0 resumes the current hand untouched; row 1 clears showIngameMenu so that backing out of the
// player menu lands on the main menu.
case gameState_GamePlayMenu:

if (keyCode == KEY_NUM2||keyCode==upKey)
{
mCntr1--;
if(mCntr1<0) mCntr1=5;
}
if (keyCode == KEY_NUM8||keyCode==downKey)
{
mCntr1++;
if(mCntr1>5) mCntr1=0;
}
if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
switch(mCntr1)
{
case 0:
gamestate=gameState_GamePlayScreen;
break;
case 1:
showIngameMenu=false;
gamestate=gameState_PlayerMenu;
break;
case 2:
gamestate=gameState_HelpMenu;
mCntr2=0;
break;
case 3:
gamestate=gameState_See_Your_Score;
break;
case 4:
gamestate=gameState_About;
break;
case 5:

saveHiscore();
	   System.gc();
	midlet.exitMIDlet();

break;
default: break;
}
}

break;

// Table screen; most of the hand is driven by drawGamePlayScreen, and keys only open menus here.
case gameState_GamePlayScreen:

// Keys count only when it is seat 0's turn or the hand is settled (Winner above -2), and not while
// the see-cards reveal runs (playStatus_Anim 1 to 31).
if((whoseturn==0||Winner>-2)&&!(playStatus_Anim>0 && playStatus_Anim<32) )
{
if (keyCode == KEY_NUM5 ||rightSoftKey==keyCode||keyCode==selectKey)
{
soundGen(soundGen_Confirmation);
// After a settled hand, confirm opens the play-again prompt and clears the pot and showdown seats;
// during play it opens the bet menu unless seat 0 has status 2 or 3.
if(Winner>-2)
{
gamestate=gameState_Play_Again;
potValue=0;
opp2=-1;
opp1=-1;
}
else if(playStatus[0]<2) gamestate=gameState_BetOptionMenu;
}


// showIngameMenu true makes sub-pages opened from the in-game menu return to it.
if(keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);

showIngameMenu=true;
gamestate=gameState_GamePlayMenu;

}
}

break;

// ingameoption picks one of five bet rows: 0 pays the current stake, 1 raises and pays, 2 folds, 3
// looks at the cards, 4 pays and forces a showdown; navigation skips rows that do not apply.
case gameState_BetOptionMenu:
if (keyCode == KEY_NUM2||keyCode==upKey)
{
ingameoption--;
if(ingameoption<0)
	{
	// Moving up past row 0 wraps to the last allowed row: 4 when two players remain, otherwise 3
	// while blind or 2 once seen.
	if(TotalActivePlayers==2) ingameoption=4;
	else if(playStatus[0]==0) ingameoption=3;
	else if(playStatus[0]==1) ingameoption=2;
	else ingameoption =1;
	}

// These skip hidden rows on the way up: a seen player cannot land on 3 and a blind one cannot land
// on 2. Example, blind with four seats at row 3: up gives 2, which becomes 1.
if(playStatus[0]==1 && ingameoption==3) ingameoption=2;
if(ingameoption==2 && playStatus[0]==0) ingameoption=1;
}
if (keyCode == KEY_NUM8||keyCode==downKey)
{
ingameoption++;

// Moving down skips 2 while blind, 3 once seen and 4 unless two remain, then wraps at 5. Example,
// blind with four seats: 0, 1, 3, then 4 turns into 0.
if(ingameoption==2 &&playStatus[0]==0) ingameoption=3;
if(ingameoption==3 &&playStatus[0]!=0) ingameoption=4;
if(ingameoption==4 &&TotalActivePlayers!=2) ingameoption=0;
if(ingameoption==5) ingameoption=0;
}

// Every confirm returns to the table first, and ingameoption is reset to 0 afterwards so the menu
// reopens on its top row.
if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
gamestate=gameState_GamePlayScreen;
switch(ingameoption)
{
// A blind player pays cWager and a seen one pays double; e.g. with cWager 3 the blind cost is 3
// and the seen cost 6, both added to potValue.
case 0:
soundGen(soundGen_Others);
if(playStatus[0]==0) {pMoney[0]-=cWager;potValue+=cWager;}
else if(playStatus[0]==1) {pMoney[0]-=2*cWager;potValue+=2*cWager;}

// Turns pass downward through seat indices, wrapping from 0 to TotalPlayerNum-1; computerMove then
// steps past any folded seat.
whoseturn--;
if(whoseturn<0) whoseturn=TotalPlayerNum-1;
// Reaching 0 or less sends the player to the refill screen, where confirm adds 100.
if(pMoney[0]<=0) gamestate=gameState_GameOver_LoseMoney;
break;
// cWager rises by 1 up to a cap of 10 before paying, so the raised stake is what this player pays.
case 1:
soundGen(soundGen_Others);
if(cWager<10) cWager++;
else cWager=10;

if(playStatus[0]==0) {pMoney[0]-=cWager;potValue+=cWager;}
else if(playStatus[0]==1) {pMoney[0]-=2*cWager;potValue+=2*cWager;}

whoseturn--;
if(whoseturn<0) whoseturn=TotalPlayerNum-1;
if(pMoney[0]<=0) gamestate=gameState_GameOver_LoseMoney;
break;
// Only a seen player's status changes to 2; with two seats in the game or two left in play, call
// is also set so the next frame settles the hand. The turn does not pass here; computerMove skips
// the folded seat.
case 2:
soundGen(soundGen_Fold);
if(playStatus[0]==1)
	{
	playStatus[0]=2;
	}
if(TotalPlayerNum==2 || TotalActivePlayers ==2) call=true;
break;
// Marks seat 0 as seen and starts the reveal counter, which drawGamePlayScreen raises to 32 while
// the three cards appear; the turn stays with the player.
case 3:
soundGen(soundGen_SeeCards);
playStatus[0]=1;
playStatus_Anim=1;
break;
// Only with two active players: pays the usual stake and sets call for a showdown; with more
// players nothing happens, and navigation hides this row then.
case 4:
soundGen(soundGen_Others);
if(TotalActivePlayers ==2)
	{
	if(playStatus[0]==0) {pMoney[0]-=cWager;potValue+=cWager;}
	else if(playStatus[0]==1) {pMoney[0]-=2*cWager;potValue+=2*cWager;}
	call=true;
	}
break;
default: break;
}
ingameoption=0;
}


break;

// Confirm returns to the table and resets the highlighted row.
case gameState_Bank:

if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
gamestate=gameState_GamePlayScreen;
ingameoption=0;
}

break;

// ingameoption flips between the two rows; 0 deals a new hand with the same seat count and money,
// 1 goes back to the main menu.
case gameState_Play_Again:
if (keyCode == KEY_NUM2||keyCode==upKey)
{
ingameoption=1-ingameoption;
}
if (keyCode == KEY_NUM8||keyCode==downKey)
{
ingameoption=1-ingameoption;
}

if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
switch(ingameoption)
{
case 0:
gamestate=gameState_GamePlayScreen;
reinitVariables();
assignCards();
break;
case 1:
gamestate=gameState_MainMenu;
showIngameMenu=false;
break;
default:break;
}
ingameoption=0;
}


break;

// Confirm adds 100 to seat 0's money and resumes the table.
case gameState_GameOver_LoseMoney:
if(keyCode==KEY_NUM5 ||keyCode==selectKey||keyCode==leftSoftKey)
{
pMoney[0]=pMoney[0]+100;
gamestate=gameState_GamePlayScreen;
}


break;

// Scroll keys only set a flag here; drawGameScreen moves pager by 5 pixels per frame while it
// holds and keyReleased clears it, so holding a key scrolls continuously.
case gameState_RulesHelp:

if(keyCode==rightSoftKey ||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
        // gamestate changes before loadImages so its default branch reloads the images released on
        // entry; pager resets so the page opens at the top next time.
        gamestate=gameState_HelpMenu;
		loadImages();
		pager=0;
}

if(keyCode == KEY_NUM4||keyCode==KEY_NUM2||keyCode==upKey||keyCode==leftKey)
{
if(pager>-237)
{
rolldown=true;
}
}

if(keyCode == KEY_NUM6||keyCode==KEY_NUM8||keyCode==downKey||keyCode==rightKey)
{
if(pager<=0)
{
rollup=true;
}
}

break;

// Either direction toggles playSound between 0 and 1; soundGen plays only while it is 0.
case gameState_Setting:

if(keyCode==rightSoftKey ||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
gamestate=gameState_HelpMenu;
}

if(keyCode == KEY_NUM4||keyCode==KEY_NUM2||keyCode==upKey||keyCode==leftKey)
{
playSound=1-playSound;
}
if(keyCode == KEY_NUM6||keyCode==KEY_NUM8||keyCode==downKey||keyCode==rightKey)
{
playSound=1-playSound;
}


break;

case gameState_Controls:

if(keyCode==rightSoftKey ||keyCode==leftSoftKey)
{
soundGen(soundGen_Confirmation);
gamestate=gameState_HelpMenu;
pager=0;
}

break;

case 55:

i++;

break;

default:break;
}

}

protected void keyRepeated(int keyCode)
{

}

/**
 * Clears the rules-page scroll flags for the same keys that set them, ending the scroll.
 */
protected void keyReleased(int keyCode)
{

switch(gamestate)
{

case gameState_RulesHelp:
if(keyCode == KEY_NUM4||keyCode==KEY_NUM2||keyCode==upKey||keyCode==leftKey)
{

rolldown=false;
}

if(keyCode == KEY_NUM6||keyCode==KEY_NUM8||keyCode==downKey||keyCode==rightKey)
{

rollup=false;
}

break;

default: break;
}


}

/**
 * Draws the screen for gamestate; most menu screens share the bg image, a title strip from types
 * 60 to 65 at the top, and soft-key labels from types 201 to 206 at y 188, on the left at x 2 and
 * on the right at x 124.
 */
void drawGameScreen(Graphics g)
{
switch(gamestate)
{
// State 1 is the splash shown before the menus.
case 1:
g.drawImage(splash,0, 0, 20);
break;

case gameState_Controls:
g.drawImage(bg,0, 0, 20);
draw_image(65,g,44,0);

draw_image(191,g,6+marginX,20+marginY);
draw_image(202,g,2, 188);

break;

case gameState_Setting:
g.drawImage(bg,0, 0, 20);
// The pointer sits 14 pixels lower when playSound is 1.
draw_image(210,g,16+marginX,55+marginY+14*playSound);
draw_image(64,g,29+marginX,0);
draw_image(192,g,24+marginX,50+marginY);
draw_image(203,g,2, 188);
draw_image(202,g,124, 188);

break;

case gameState_About:
g.setColor(255,255,255);
g.fillRect(0, 0, 120+2*marginX,128+2*marginY);
g.drawImage(about,-4+marginX, 16+marginY, 20);
draw_image(203,g,2, 188);
draw_image(202,g,124, 188);

break;

case gameState_MainMenu:
g.drawImage(bg,0, 0, 20);
// Menu pointers move 12 pixels per row; e.g. main-menu row 3 puts it at y 43+40+36 = 119.
draw_image(210,g,25+marginX,43+marginY+12*mCntr1);
draw_image(60,g,44,0);
draw_image(80,g,37+marginX,42+marginY);
draw_image(201,g,2, 188);
draw_image(205,g,124, 188);
break;

case gameState_PlayerMenu:
g.drawImage(bg,0, 0, 20);
g.drawImage(playermenu,39+marginX, 42+marginY, 20);
draw_image(210,g,29+marginX,44+marginY+12*mCntr2);
draw_image(61,g,44,0);
draw_image(201,g,2, 188);
draw_image(202,g,124, 188);
break;

case gameState_HelpMenu:
g.drawImage(bg,0, 0, 20);
g.drawImage(helpmenu,42+marginX, 46+marginY, 20);
draw_image(210,g,32+marginX,48+marginY+12*mCntr2);
draw_image(63,g,44,0);

draw_image(201,g,2, 188);
draw_image(202,g,124, 188);
break;

case gameState_See_Your_Score:
g.drawImage(bg,0, 0, 20);
// Each number is drawn right to left, units at x 90 and tens at 80 (drawNumber2 adds the margins),
// higher places only once the value reaches 10, 100 or 1000; upperdrop shifts the rows to y 50, 63
// and 78.
int upperdrop=0;
g.drawImage(scorepage,22+marginX, 51+marginY-4, 20);
g.setColor(230,210,20);
drawNumber2(totalWins%10,90,50-upperdrop,g);
if(totalWins>=10) drawNumber2((totalWins/10)%10,80,50-upperdrop,g);
if(totalWins>=100) drawNumber2((totalWins/100)%10,70,50-upperdrop,g);
if(totalWins>=1000) drawNumber2((totalWins/1000),60,50-upperdrop,g);
upperdrop=-3;
drawNumber2(totalPlayedGames%10,90,60-upperdrop,g);
if(totalPlayedGames>=10) drawNumber2((totalPlayedGames/10)%10,80,60-upperdrop,g);
if(totalPlayedGames>=100) drawNumber2((totalPlayedGames/100)%10,70,60-upperdrop,g);
if(totalPlayedGames>=1000) drawNumber2((totalPlayedGames/1000),60,60-upperdrop,g);
upperdrop=-8;
drawNumber2(pMoney[0]%10,90,70-upperdrop,g);
if(pMoney[0]>=10) drawNumber2((pMoney[0]/10)%10,80,70-upperdrop,g);
if(pMoney[0]>=100) drawNumber2((pMoney[0]/100)%10,70,70-upperdrop,g);
if(pMoney[0]>=1000) drawNumber2((pMoney[0]/1000),60,70-upperdrop,g);
draw_image(62,g,44,0);
draw_image(203,g,2, 188);
draw_image(202,g,124, 188);

break;

case gameState_GamePlayMenu:
g.drawImage(bg,0, 0, 20);
draw_image(210,g,25+marginX,32+marginY+12*mCntr1);
draw_image(60,g,44,0);
draw_image(81,g,37+marginX,32+marginY);

draw_image(201,g,2, 188);
draw_image(205,g,124, 188);
break;

case gameState_GamePlayScreen:

drawGamePlayScreen(g);
break;

case gameState_BetOptionMenu:
g.drawImage(betmenu,20+marginX, 35+marginY-3, 20);
draw_image(210,g,29+marginX,40+marginY-3+12*ingameoption);
draw_image(201,g,0, 188);

break;

case gameState_Bank:
// The table is drawn only on the first paint in this state; later paints draw nothing into g until
// confirm goes back to the table.
if(animator1==0)
{
drawGamePlayScreen(g);
animator1++;
}


break;

case gameState_Play_Again:
g.drawImage(playagain,20+marginX, 35+marginY-3, 20);
draw_image(210,g,37+marginX,66+marginY+12*ingameoption);
draw_image(203,g,2, 188);

break;

case gameState_GameOver_LoseMoney:
g.drawImage(bankc,24+marginX, 35+marginY, 20);

draw_image(203,g,2, 188);

break;

case 8:
g.setColor(100,150,50);
g.fillRect(0, 0, 120+2*marginX, 128+2*marginY);

break;

case 9:

g.setColor(100,150,50);
g.fillRect(0, 0, 120+2*marginX, 128+2*marginY);

break;

// Scrolls textbig under a fixed header; pager runs from 0 at the top to -230 fully scrolled,
// changing by 5 per frame while rollup or rolldown holds.
case gameState_RulesHelp:
g.setColor(10,130,50);
g.fillRect(0, 0, 120+2*marginX,128+2*marginY);
g.drawImage(textbig,0, 17+pager, 20);
g.drawImage(texthead,44,  0, 20);
if(rollup)
{
pager=pager-5;
if(pager<-230) pager=-230;
}
if(rolldown)
{
pager=pager+5;
if(pager>0) pager=0;
}
draw_image(202,g,2, 188);

break;

default:break;
}

}


/**
 * Cuts one cell out of a sprite sheet: setClip limits drawing to a cell-sized box at (x,y), and
 * the whole sheet is drawn shifted by minus the cell's offset so only that cell shows. The clip
 * stays set afterwards, so later text or fills on the same Graphics must reset it, as the DRAW
 * label does.
 */
void draw_image(int type,Graphics g, int x, int y)
{
switch(type)
{
// Example, type 7 below: a 9 by 9 clip at (x,y) with num drawn at (x-18,y-18) exposes the cell
// lying 18 pixels right and 18 down on the sheet.
case 1:	g.setClip(x,y,9,9);g.drawImage(trades,-18+x,0+y,20|4); break;
case 2: g.setClip(x,y,9,9);g.drawImage(trades,-9+x,0+y,20|4); break;
case 3: g.setClip(x,y,9,9);g.drawImage(trades,0+x,0+y,20|4); break;
case 4: g.setClip(x,y,9,9);g.drawImage(trades,-27+x,0+y,20|4); break;
case 5:	g.setClip(x,y,9,9);g.drawImage(num,0+x,-18+y,20|4);	break;
case 6: g.setClip(x,y,9,9);g.drawImage(num,-9+x,-18+y,20|4);	 break;
case 7: g.setClip(x,y,9,9);g.drawImage(num,-18+x,-18+y,20|4);	break;
case 8: g.setClip(x,y,9,9);g.drawImage(num,-27+x,-18+y,20|4);	break;
case 9: g.setClip(x,y,9,9);g.drawImage(num,-36+x,-18+y,20|4);	break;
case 10: g.setClip(x,y,9,9);g.drawImage(num,0+x,0+y,20|4);	break;
case 11: g.setClip(x,y,9,9);g.drawImage(num,-9+x,0+y,20|4);	break;
case 12: g.setClip(x,y,9,9);g.drawImage(num,-18+x,0+y,20|4);	break;
case 13: g.setClip(x,y,9,9);g.drawImage(num,-27+x,0+y,20|4);	break;
case 14: g.setClip(x,y,9,9);g.drawImage(num,-36+x,0+y,20|4);	break;
case 15: g.setClip(x,y,9,9);g.drawImage(num,-45+x,-18+y,20|4);	break;
case 16: g.setClip(x,y,9,9);g.drawImage(num,-54+x,-18+y,20|4);	break;
case 17: g.setClip(x,y,9,9);g.drawImage(num,0+x,-27+y,20|4);	break;
case 18: g.setClip(x,y,9,9);g.drawImage(num,-9+x,-27+y,20|4);	break;
case 19: g.setClip(x,y,9,9);g.drawImage(num,-45+x,0+y,20|4);	break;
case 20: g.setClip(x,y,9,9);g.drawImage(num,-54+x,0+y,20|4);	break;
case 21: g.setClip(x,y,9,9);g.drawImage(num,0+x,-9+y,20|4);	break;
case 22: g.setClip(x,y,9,9);g.drawImage(num,-9+x,-9+y,20|4);	break;
case 23: g.setClip(x,y,9,9);g.drawImage(num,-18+x,-27+y,20|4); break;
case 24: g.setClip(x,y,9,9);g.drawImage(num,-27+x,-27+y,20|4);	break;
case 25: g.setClip(x,y,9,9);g.drawImage(num,-36+x,-27+y,20|4);	break;
case 26: g.setClip(x,y,9,9);g.drawImage(num,-45+x,-27+y,20|4);	break;
case 27: g.setClip(x,y,9,9);g.drawImage(num,-18+x,-9+y,20|4);	break;
case 28: g.setClip(x,y,9,9);g.drawImage(num,-27+x,-9+y,20|4);	break;
case 29: g.setClip(x,y,9,9);g.drawImage(num,-36+x,-9+y,20|4);	break;
case 30: g.setClip(x,y,9,9);g.drawImage(num,-45+x,-9+y,20|4);	break;
case 181:g.setClip(x,y,9,9);g.drawImage(num,-54+x,-9+y,20|4);	break;
case 182:g.setClip(x,y,9,9);g.drawImage(num,-54+x,-27+y,20|4);	break;

// Types 50 to 53 are whole 17 by 27 card images; the table picks 50 for blind seats and 52 for
// seen ones through 50+2*status, 53 for folded seats, and drawCard uses 51 as the card face.
case 50:g.setClip(x,y,17,27);g.drawImage(bcb,0+x,0+y,20|4); break;
case 51:g.setClip(x,y,17,27);g.drawImage(cf,0+x,0+y,20|4);	break;
case 52:g.setClip(x,y,17,27);g.drawImage(cb,0+x,0+y,20|4);	break;
case 53:g.setClip(x,y,17,27);g.drawImage(cp,0+x,0+y,20|4);	break;

// Title strips are 17-pixel rows of one sheet, type 60+n taking the row at 17*n.
case 60:g.setClip(x,y,87,17);g.drawImage(alltitles,0+x,0+y,20|4);	break;
case 61:g.setClip(x,y,87,17);g.drawImage(alltitles,0+x,-17+y,20|4);	break;
case 62:g.setClip(x,y,87,17);g.drawImage(alltitles,0+x,-34+y,20|4);	break;
case 63:g.setClip(x,y,87,17);g.drawImage(alltitles,0+x,-51+y,20|4);	break;
case 64:g.setClip(x,y,87,17);g.drawImage(alltitles,0+x,-68+y,20|4);	break;
case 65:g.setClip(x,y,87,17);g.drawImage(alltitles,0+x,-85+y,20|4);	break;

// Banner rows are 16 pixels high; the table flashes 70/71 when another seat wins, 72/73 when seat
// 0 wins, and uses 74/75 in the bottom bar.
case 70:g.setClip(x,y,100,16);g.drawImage(allwins,0+x,0+y,20|4);	break;
case 71:g.setClip(x,y,100,16);g.drawImage(allwins,0+x,-16+y,20|4);	break;
case 72:g.setClip(x,y,100,16);g.drawImage(allwins,0+x,-32+y,20|4);	break;
case 73:g.setClip(x,y,100,16);g.drawImage(allwins,0+x,-48+y,20|4);	break;
case 74:g.setClip(x,y,100,16);g.drawImage(allwins,0+x,-64+y,20|4);	break;
case 75:g.setClip(x,y,100,16);g.drawImage(allwins,0+x,-80+y,20|4);	break;

// Type 80 skips the sheet's top 12 pixels and shows 60, type 81 shows all 72; the main menu uses
// 80 and the in-game menu, one row longer, uses 81.
case 80:g.setClip(x,y,59,60);g.drawImage(mainmenu,0+x,-12+y,20|4);	break;
case 81:g.setClip(x,y,59,72);g.drawImage(mainmenu,0+x,0+y,20|4);	break;

case 191:g.setClip(x,y,102,85);g.drawImage(controlsimg,0+x,0+y,20|4);	break;
case 192:g.setClip(x,y,102,35);g.drawImage(controlsimg,0+x,-85+y,20|4);	break;

// Soft-key labels are 50 by 18 rows of the buttons sheet, which stays loaded on every screen.
case 201:g.setClip(x,y,50,18);g.drawImage(buttons,0+x,0+y,20|4);	break;
case 202:g.setClip(x,y,50,18);g.drawImage(buttons,0+x,-18+y,20|4);	break;
case 203:g.setClip(x,y,50,18);g.drawImage(buttons,0+x,-36+y,20|4);	break;
case 204:g.setClip(x,y,50,18);g.drawImage(buttons,0+x,-54+y,20|4);	break;
case 205:g.setClip(x,y,50,18);g.drawImage(buttons,0+x,-72+y,20|4);	break;
case 206:g.setClip(x,y,50,18);g.drawImage(buttons,0+x,-90+y,20|4);	break;
// The 7 by 7 menu pointer.
case 210:g.setClip(x,y,7,7);g.drawImage(ptr1,0+x,0+y,20|4);	break;


}
}

/**
 * Plays one turn for the computer seat at whoseturn: pays into the pot, may raise cWager, fold or
 * set call, then recounts active seats and hands the turn on. drawGamePlayScreen calls it at most
 * once per frame.
 */
void computerMove()
{
int choice=0;
// Folded seats (status 2, or -1) are passed over, stepping downward with wrap, the same order seat
// 0's moves use.
if(playStatus[whoseturn]==2||playStatus[whoseturn]==-1)
	while(playStatus[whoseturn]==2||playStatus[whoseturn]==-1)
	{
	whoseturn--;
	if(whoseturn<0) whoseturn=TotalPlayerNum-1;
	}
switch(playStatus[whoseturn])
{
// A blind seat draws randomNum(5): 3 means look and pay double; otherwise it stays blind and pays
// single only while more than half the seats are active and potValue is below counter%50, else it
// also looks and pays double.
case 0: // Blind

 choice=randomNum(5);

 if(choice==3) {playStatus[whoseturn]=1; pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;  }// see cards
 else if(TotalActivePlayers> TotalPlayerNum/2&&potValue<counter%50) {pMoney[whoseturn]-=cWager;potValue+=cWager;}
 else  {playStatus[whoseturn]=1; pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;  }// see cards

break;

case 1: // seen
	// cardType expects ascending rank order, so the descending hand is passed last card first.
	int cardT = cardType(pCards[whoseturn][2],pCards[whoseturn][1],pCards[whoseturn][0]);
switch(cardT)
{
// Weakest hand: below a wager of 2 it raises once the pot exceeds counter%60 and pays; with two
// left it pays and calls; otherwise randomNum(50)<35 folds, 35 of 50 outcomes.
case highCard:
if(cWager<2)
{
if(potValue>counter%60)	cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(TotalActivePlayers==2)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
call=true;
}
else
{
if(randomNum(50)<35) {playStatus[whoseturn] =2;}//Pack
else {pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;}
}

break;

// A pair raises while cWager is under 5 if randomNum(6)>2 and the pot beats counter%40; else on
// randomNum(6)>3 it keeps raising toward 10; else it calls with two left or folds on
// randomNum(50)>30, 19 of 50 outcomes.
case onePair:
if(cWager<5)
{
if(randomNum(6)>2 && potValue>counter%40) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(randomNum(6)>3 )
{
if(cWager<10) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(TotalActivePlayers==2)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
call=true;
}
else
{
if(randomNum(50)>30) {playStatus[whoseturn] =2;}//Pack
else {pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;}
}

break;

// A same-suit hand raises while cWager is under 7, then on randomNum(6)>2 toward 10; otherwise it
// calls with two left or folds only on randomNum(50)<10, 10 of 50 outcomes.
case colorCard:
if(cWager<7)
{
if(randomNum(6)>2 && potValue>counter%50) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(randomNum(6)>2)
{
if(cWager<10) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(TotalActivePlayers==2)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
call=true;
}
else
{
if(randomNum(50)<10) {playStatus[whoseturn] =2;}//Pack
else {pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;}
}

break;

// Consecutive ranks raise while cWager is under 10; at 10 it calls with two left or folds on 10 of
// 50 outcomes.
case runCard:
if(cWager<10)
{
if(randomNum(6)>2 && potValue>counter%50) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(TotalActivePlayers==2)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
call=true;
}
else
{
if(randomNum(50)<10) {playStatus[whoseturn] =2;}//Pack
else {pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;}
}

break;

// The two strongest ranks never fold: every branch pays, some push cWager up by 1 or straight to
// 10 when the pot beats counter%50, and call is set only with two left and a matching random draw.
case pureSequence:
if(randomNum(6)<2)
{
if(cWager<10) cWager++;
if(potValue>counter%50) cWager=10;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(randomNum(6)>2)
{
if(cWager<10) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(randomNum(6)<2)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(TotalActivePlayers==2&&randomNum(3)==1)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
call=true;
}
else
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}

break;

case trail:

if(randomNum(6)<3)
{
if(cWager<10) cWager++;
if(potValue>counter%50) cWager=10;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(randomNum(6)>2)
{
if(cWager<10) cWager++;
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(randomNum(6)<2)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}
else if(TotalActivePlayers==2&&randomNum(6)==3)
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
call=true;
}
else
{
pMoney[whoseturn]-=2*cWager;potValue+=2*cWager;
}

break;

default:

break;
}

break;

case 2: // Fold
break;
}


// Active means status 0 or 1; a single active seat sets call, and the next table frame awards it
// the pot.
TotalActivePlayers=0;
for(i=0;i<TotalPlayerNum;i++)
if(playStatus[i]==1||playStatus[i]==0) TotalActivePlayers++;
if(TotalActivePlayers==1) call=true;


// Passes the turn downward and steps past folded seats, so whoseturn rests on a seat that can act.
whoseturn--;if(whoseturn<0) whoseturn=TotalPlayerNum-1;

if(playStatus[whoseturn]==2||playStatus[whoseturn]==-1)
	while(playStatus[whoseturn]==2||playStatus[whoseturn]==-1)
	{
	whoseturn--;
	if(whoseturn<0) whoseturn=TotalPlayerNum-1;
	}

}


// hand ranks, weakest to strongest
final static int highCard=1;
final static int onePair=2;
final static int colorCard=3;
final static int runCard=4;
final static int pureSequence=5;
final static int trail=6;


/**
 * Ranks a three-card hand given in ascending rank order (callers pass a sorted hand reversed).
 * c/100 is the suit and c%100 the rank 2 to 14; tests run from strongest category down and the
 * first match wins.
 */
int cardType(int c1,int c2,int c3)
{
int returnValue=0;

if((c1%100==c2%100)&&(c2%100==c3%100))		returnValue = trail;
else if( ((c1/100)==(c2/100))&&((c1/100)==(c3/100)) && (c2 ==c1+1) && (c3==c1+2) )		returnValue = pureSequence;
else if( ((c1/100)==(c2/100))&&((c1/100)==(c3/100)) && ((c1%100)==2)&&((c2%100)==3)&&((c3%100)==14) )		returnValue = pureSequence;
else if( ((c2%100)  ==  ((c1%100)+1) )&& ( (c3%100)  ==  ( (c1%100)+2) ) )		returnValue = runCard;
else if(((c1%100)==2)&&((c2%100)==3)&&((c3%100)==14))		returnValue = runCard;
else if( ((c1/100)==(c2/100))&&((c1/100)==(c3/100)) )		returnValue = colorCard;
else if(    !((c1%100)  ==  (c2%100)) &&    !((c1%100)  ==  (c3%100)) &&      !((c2%100)  ==  (c3%100))      )	returnValue = highCard;
else	returnValue = onePair;

	return returnValue;
}



/**
 * Compares seats r1 and r2 and returns the winning seat, or -1 for an exact tie, playing sound 2
 * as well. The higher category wins; equal categories compare ranks from the highest card down,
 * since each hand is sorted descending.
 */
int whoWins(int r1, int r2)
{
soundGen(2);
int ret=-2,a,b,card1,card2;

card1 = cardType(pCards[r1][2],pCards[r1][1],pCards[r1][0]);
card2 = cardType(pCards[r2][2],pCards[r2][1],pCards[r2][0]);
// Two pairs compare first by pair rank, then by the odd card.
if(card1==onePair && card2==onePair)
	{
   int p1,p2;

	// With the hand sorted descending, the pair is index 2 with 1 or with 0, or else index 0 with
	// 1; e.g. ranks 9, 9, 4 fail both tests and take pCards[0], rank 9.
	if((pCards[r1][2]%100)==(pCards[r1][1]%100))  p1 = pCards[r1][2]%100;
	else if((pCards[r1][2]%100)==(pCards[r1][0]%100))  p1 = pCards[r1][2]%100;
	else p1 = pCards[r1][0]%100;
	if((pCards[r2][2]%100)==(pCards[r2][1]%100))  p2 = pCards[r2][2]%100;
	else if((pCards[r2][2]%100)==(pCards[r2][0]%100))  p2 = pCards[r2][2]%100;
	else p2 = pCards[r2][0]%100;
     if(p1>p2) ret =  r1;
     else if(p1<p2) ret =  r2;
     else
     {
		 // Equal pairs: the loop leaves in p1 and p2 the rank of the one card that differs from
		 // the pair, e.g. 4 for 9, 9, 4, and those decide.
		 a=p1; b=p2;
		  for(i=0;i<3;i++)
		 {if(a!=(pCards[r1][i]%100)) p1 = pCards[r1][i]%100;
		 if(b!=(pCards[r2][i]%100)) p2 = pCards[r2][i]%100;
		}
		if(p1>p2) ret = r1;
     else if(p1<p2) ret = r2;
     else ret = -1;
     }

}

 else if(card1>card2) ret = r1;
 else if(card1<card2) ret = r2;
 else if(pCards[r2][0]%100>pCards[r1][0]%100) ret = r2;
 else if(pCards[r2][0]%100<pCards[r1][0]%100) ret = r1;
 else if(pCards[r2][1]%100>pCards[r1][1]%100) ret = r2;
 else if(pCards[r2][1]%100<pCards[r1][1]%100) ret = r1;
 else if(pCards[r2][2]%100>pCards[r1][2]%100) ret = r2;
 else if(pCards[r2][2]%100<pCards[r1][2]%100) ret = r1;

 else ret = -1;

return ret;
}


/**
 * Writes one digit 0 to 9 as text in the current font and colour, shifted by the margins; other
 * values draw nothing.
 */
void drawNumber(int x,int x2, int y2, Graphics g)
{
x2=x2+marginX;
y2=y2+marginY;
switch(x)
{
case 0:g.drawString("0",x2, y2, 20 | 4 ); break;
case 1:g.drawString("1",x2, y2, 20 | 4 );	break;
case 2:g.drawString("2",x2, y2, 20 | 4 );	break;
case 3:g.drawString("3",x2, y2, 20 | 4 );	break;
case 4:g.drawString("4",x2, y2, 20 | 4 );	break;
case 5:g.drawString("5",x2, y2, 20 | 4 );	break;
case 6:g.drawString("6",x2, y2, 20 | 4 );	break;
case 7:g.drawString("7",x2, y2, 20 | 4 );	break;
case 8:g.drawString("8",x2, y2, 20 | 4 );	break;
case 9:g.drawString("9",x2, y2, 20 | 4 );	break;
default: break;
}
}

/**
 * Draws one digit 0 to 9 from the num sheet, adding marginX and marginY itself, so callers pass
 * coordinates within the 120 by 128 layout; other values draw nothing. Example: 4 at (80,62)
 * becomes type 7 at (108,102).
 */
void drawNumber2(int x,int x2, int y2, Graphics g)
{
x2=x2+marginX;
y2=y2+marginY;
switch(x)
{
case 0:draw_image(181,g,x2,y2); break;
case 1:draw_image(182,g,x2,y2); break;
case 2:draw_image(5,g,x2,y2); break;
case 3:draw_image(6,g,x2,y2); break;
case 4:draw_image(7,g,x2,y2); break;
case 5:draw_image(8,g,x2,y2); break;
case 6:draw_image(9,g,x2,y2); break;
case 7:draw_image(15,g,x2,y2); break;
case 8:draw_image(16,g,x2,y2); break;
case 9:draw_image(17,g,x2,y2); break;
default: break; 	
}
}

/**
 * Draws a face-up card at layout coordinates (margins added here): the face from type 51, the suit
 * symbol 3 right and 13 down, and the rank glyph at (1,2) inside the card.
 */
void drawCard(int card,int x,int y, Graphics g)
{
int colorOffs=0,hstack=3,vstack=13,leftAdjust=1,topAdjust=2;
x=x+marginX;
y=y+marginY;
int cardRank=card%100;
int cardSuit=card/100;
g.setColor(245,245,180);
draw_image(51,g,x,y);

// Suits 1 to 4 map to the four 9 by 9 cells of the trades sheet.
switch(cardSuit)
{
case 1:
draw_image(1,g,x+hstack,y+vstack);  colorOffs=0;
break;

case 2:
draw_image(2,g,x+hstack,y+vstack);
// Suits 2 and 3 shift the rank glyph to other cells of the sheet, by 4 for ranks above 6 and by 5
// for ranks 2 to 6. Example: rank 5 of suit 2 uses 8+5 = 13, rank 9 of suit 3 uses 17+4 = 21.
if(cardRank>6) colorOffs=4; else colorOffs=5;
break;

case 3:
draw_image(3,g,x+hstack,y+vstack);
if(cardRank>6) colorOffs=4; else colorOffs=5;
break;

case 4:
draw_image(4,g,x+hstack,y+vstack);
colorOffs=0;
break;

default:break;
}



// Ranks 2 to 14 map to base glyph types 5 to 9, 15 to 18 and 23 to 26 before the suit offset.
switch(cardRank)
{

case 2:
draw_image(5+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 3:
draw_image(6+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 4:
draw_image(7+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 5:
draw_image(8+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 6:
draw_image(9+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 7:
draw_image(15+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 8:
draw_image(16+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 9:
draw_image(17+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 10:
draw_image(18+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 11:
draw_image(23+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 12:
draw_image(24+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 13:
draw_image(25+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

case 14:
draw_image(26+colorOffs,g,x+leftAdjust,y+topAdjust);
break;

default: break;

}

}


/**
 * Clears hands and statuses for all eight seats, rebuilds the 52-card deck and resets stake, pot,
 * turn and result for a new hand; money, seat count and stats are kept.
 */
void reinitVariables()
{
for(i=0;i<8;i++)
{
for(j=0;j<3;j++)
	pCards[i][j]=0;
}

for(i=0;i<8;i++) playStatus[i]=0;

// Suit i+1 gets ranks 2 to 14; e.g. i=2, j=12 gives 314.
for(i=0;i<4;i++)
{
for(j=0;j<13;j++)	 cDeck[i*13+j]=100*(i+1)+j+2;
}

// animator1 back to 0 lets the bank screen draw once more.
animator1=0;ingameoption=0;
gameStarted=false;
showResult=false;
cWager=1;
potValue=0;
whoseturn=0;
Winner=-2;
TotalActivePlayers=TotalPlayerNum;
call=false;
startBetting=false;
askPlayAgain=false;
opp1=-1;opp2=-1;
}

/**
 * Deals three rounds of one card per seat from cDeck, then sorts each hand by rank, highest first;
 * it needs the deck freshly rebuilt by reinitVariables.
 */
void assignCards()
{
	for(i=0;i<3;i++)
	{
	for(j=0;j<TotalPlayerNum;j++)
	{
	int x=randomNum(52);
	// Dealt slots hold 0, so a random index is redrawn until it hits a card; at most 24 of 52
	// cards go out, so undealt cards remain for every draw.
	if(cDeck[x]==0)  while(cDeck[x]==0)	x=randomNum(52);
	pCards[j][i]=cDeck[x];
	cDeck[x]=0;
	}//for j
	}//for i

//sort all in descending order

for(j=0;j<TotalPlayerNum;j++)
{
// Three passes of two adjacent compare-and-swaps sort by rank, ignoring suit; e.g. ranks 5, 12, 9
// become 12, 5, 9 then 12, 9, 5 in the first pass.
for(i=0;i<3;i++)
{
if(pCards[j][0]%100<pCards[j][1]%100)
{
k=pCards[j][1]; pCards[j][1]=pCards[j][0];pCards[j][0]=k;
}
if(pCards[j][1]%100<pCards[j][2]%100)
{
k=pCards[j][2]; pCards[j][2]=pCards[j][1];pCards[j][1]=k;
}

}
}


}

/**
 * Returns a value mixed from the three counters, reduced modulo range; it advances them first so
 * calls within the same frame differ.
 */
int randomNum(int range) // 0 to n-1 range
{

counter++;
counter2+=counter%4;
counter3+=17;
// counter and counter3 are raised just before serving as divisors, so paint resetting them to 0
// cannot make either 0 here; the 1+ and -1 cancel out.
int result =  1+ (   (counter*(counter2%counter3)  +  3*counter3 +counter2%counter) %range);
return result-1;
}

/**
 * Writes games played, wins and seat 0's money as three records of one 4-byte int each. The store
 * is deleted first so the new store numbers them 1, 2 and 3 in that order, matching getHiscore; a
 * failed delete, e.g. on first save, only prints a message.
 */
void saveHiscore()
{
        ByteArrayOutputStream bas=null;
		DataOutputStream dos = null;
		byte [] data = null;
		hiscore[0]=totalPlayedGames;hiscore[1]=totalWins; hiscore[2]=pMoney[0];

		try
		{
			try
			{
			RecordStore.deleteRecordStore("tpatti60");
			}
			catch(Exception e)
			{
				System.out.println("something wrong in deleting hiscore"+e);
			}
			

			// true creates the store if it does not exist.
			rs = RecordStore.openRecordStore("tpatti60", true);
			for(int q=0;q<3;q++)
			{
				 bas = new ByteArrayOutputStream();
        		 dos = new DataOutputStream(bas);

				dos.writeInt(hiscore[q]);

				data = bas.toByteArray();

		        rs.addRecord(data, 0, data.length);
        		bas.close();
				dos.close();
				bas=null;dos=null;data=null;
			}

			rs.closeRecordStore();
			rs=null;
			}
			catch(Exception e)
			{
				System.out.println("something wrong in hiscore"+e);
			}
}


/**
 * Loads the stored ints into hiscore by record id, id i+1 into hiscore[i], and copies them into
 * the totals and pMoney[0]. On first run the store is created empty, so the defaults 0, 0 and 100
 * apply.
 */
void getHiscore()
{
        ByteArrayInputStream bas=null;
		DataInputStream dis = null;
		byte [] data = null;
		int t=0;
		try
		{
			rs = RecordStore.openRecordStore("tpatti60", true);

			int numRecs = rs.getNumRecords();
			System.out.println("number of records: "+numRecs);

			for(int i=0;i<numRecs;i++)
			{
				 data = rs.getRecord(i+1);

				bas = new ByteArrayInputStream(data);
				dis = new DataInputStream(bas);

				hiscore[i]= dis.readInt();

			    bas.close();dis.close();bas=null;
			}


			rs.closeRecordStore();
			bas=null;dis=null;data=null;
			rs=null;


		totalPlayedGames=hiscore[0]; totalWins=hiscore[1];pMoney[0]=hiscore[2];
		}
			catch(Exception e)
			{
				System.out.println("something wrong in update"+e);
			}

}

/**
 * Plays a platform alert sound for an event id while playSound is 0; ids other than 1 to 5 are
 * silent.
 */
void soundGen(int val)
{
if(playSound==0)
{
switch(val)
{

case soundGen_Others:
AlertType.INFO.playSound( Display.getDisplay( midlet ) );
break;

case 2:
AlertType.ALARM.playSound( Display.getDisplay( midlet ) );
break;

case soundGen_Fold:
AlertType.ERROR.playSound( Display.getDisplay( midlet ) );
break;

case soundGen_SeeCards:
AlertType.WARNING.playSound( Display.getDisplay( midlet ) );
break;

case soundGen_Confirmation:
AlertType.CONFIRMATION.playSound( Display.getDisplay( midlet ) );
break;


default : break;
}

}
}

/**
 * Draws the table and also drives the hand: it advances the reveal counter, lets a computer seat
 * move, and once call is set decides the winner and pays the pot, all during painting. Seat 0 sits
 * at the bottom and other seats are placed by TotalPlayerNum.
 */
void drawGamePlayScreen(Graphics g)
{
// The reveal runs from 1 to 32 over 31 frames.
if(playStatus_Anim>0 && playStatus_Anim<32) playStatus_Anim++;
g.drawImage(bg,0, 0, 20);
g.drawImage(table,marginX-4, 28+marginY, 20);

g.drawImage(tphead,44, 0, 20);



g.setColor(225, 215, 78);
// Once settled, the final pot shows in the centre and a result blinks with counter%10: DRAW
// switches colour every 5 ticks, win banners alternate two frames and vanish for ticks 6 to 9.
if(Winner>-2)
	{

	if(potValue>=0) drawNumber2(potValue%10,60,81,g);
	if(potValue>=10) drawNumber2((potValue/10)%10,53,81,g);
	if(potValue>=100) drawNumber2((potValue/100)%10,46,81,g);
	if(potValue>=1000) drawNumber2((potValue/1000),39,81,g);



	if(Winner==-1 )
	{
	// draw_image leaves a small clip behind, so the full-screen clip is restored before
	// drawString.
	g.setClip(0, 0, 120+2*marginX, 128+2*marginY);
	if(counter%10<5)
		{
		g.setColor(170, 60, 50);
		g.drawString("DRAW",44+marginX-14, 60+marginY+15, 20 | 4 );
		}
	else
	{
	g.setColor(225, 215, 78);
	g.drawString("DRAW",44+marginX-14, 60+marginY+15, 20 | 4 );
	}
	}//if winner==-1
	else if(Winner==0)
	{
	if(counter%10<3) draw_image(72,g,25+marginX-14,72+marginY+5);
	else if(counter%10<6) draw_image(73,g,25+marginX-14,72+marginY+5);
	}//if winner==0
	else
	{
	if(counter%10<3) draw_image(70,g,25+marginX-14,72+marginY+5);
	else if(counter%10<6) draw_image(71,g,25+marginX-14,72+marginY+5);
	}//else other winners

}//if winner
else twinkleWhoseturn(g,whoseturn);



// Recounted every frame so folds made in keyPressed or computerMove are reflected.
TotalActivePlayers=0;
for(i=0;i<TotalPlayerNum;i++)
if(playStatus[i]==1||playStatus[i]==0) TotalActivePlayers++;

// No computer move while seat 0 can act or once at most one seat remains; otherwise a move comes
// only on frames where counter%brakes is 0, e.g. counter 0, 5, 10 with brakes 5.
if((whoseturn==0 && playStatus[0]!=2) || TotalActivePlayers<=1) {}
else if(counter%brakes==0) computerMove();



g.setColor(120, 160, 20);

// During play a panel shows the stake, up to two digits, and the pot, up to four.
if(Winner==-2)// if game is in progress
{
int xu=6,yu=4;

g.drawImage(pb,27+xu+marginX, 48+yu+marginY, 20);
if(cWager>=0) drawNumber2(cWager%10,80+xu,62+yu,g);
if(cWager>=10) drawNumber2((cWager/10)%10,73+xu,62+yu,g);
if(potValue>=0) drawNumber2(potValue%10,80+xu,49+yu,g);
if(potValue>=10) drawNumber2((potValue/10)%10,73+xu,49+yu,g);
if(potValue>=100) drawNumber2((potValue/100)%10,66+xu,49+yu,g);
if(potValue>=1000) drawNumber2((potValue/1000),59+xu,49+yu,g);

}

// The Winner check means the pot is paid once, although call stays set on later frames.
if(call)
{

if(Winner==-2)
{

	if(TotalActivePlayers==1)
	{
		for(i=0;i<TotalPlayerNum;i++)
		{
		// The sole active seat becomes Winner; setting playStatus_Anim to 32 ends any reveal so
		// the table accepts keys again.
		if(playStatus[i]<2 && playStatus[i]>=0) {Winner=i;playStatus_Anim=32;}
		}
   pMoney[Winner]+=potValue;

   totalPlayedGames++;
	if(Winner==0) totalWins++;
  	for(i=0;i<8;i++)
		{
		// Any seat left at 0 or less is given 100 for the next hand.
		if(pMoney[i]<=0) pMoney[i]=100;
			}

	}//if only one player left active

	else
	{
		// opp1 takes the first active seat and opp2 the last; with two active they are the two
		// showdown players.
		for(i=0;i<TotalPlayerNum;i++)
		{
		if(playStatus[i]<2 && playStatus[i]>=0)
		{
		if(opp1==-1) opp1=i;
		else opp2=i;
		}
		}
	    Winner=whoWins(opp1,opp2);
		playStatus_Anim=32;
		if(Winner>-1)
		{
			pMoney[Winner]+=potValue;
			totalPlayedGames++;
			if(Winner==0) totalWins++;
		}
		else
			{
			totalPlayedGames++;
			if(opp1==0 || opp2==0) totalWins++;
			// A tie splits the pot, the odd unit going to opp2: pot 7 gives opp1 3 and opp2 4. A
			// tie counts as a win if seat 0 took part.
			pMoney[opp1]+=potValue/2;
			pMoney[opp2]+=potValue-potValue/2;
			}
		for(i=0;i<8;i++)
		{
		 if(pMoney[i]<=0) pMoney[i]=100;
		}

	}  // all computation to determine the winners

      // Status 3 makes the seat layouts below draw these hands face up.
      if(opp1>=0) playStatus[opp1]=3;
	  if(opp2>=0) playStatus[opp2]=3;

}  // if match is over

// a draw has no single winner whose cards could be shown
if(Winner>=0)
{
drawCard(pCards[Winner][0],38,50,g);
drawCard(pCards[Winner][1],53,50,g);
drawCard(pCards[Winner][2],68,50,g);
}

}

// headOffs and leftOffs are scratch offsets reassigned per seat. For every seat, status 3 draws
// the three faces, 2 one folded sprite, and 0 or 1 three overlapping backs.
int headOffs=0;
switch(TotalPlayerNum)
{
case 2:

if(playStatus[0]==2) {headOffs=16+marginY+15;draw_image(53,g,39+marginX+14,75+headOffs);  // fold
}
else if(playStatus[0]>0)
{
headOffs=31;int leftOffs=4;
// Seat 0's cards appear one by one as playStatus_Anim passes 4, 12 and 24; after a showdown the
// counter is already 32, so all three show.
if(playStatus_Anim>4) drawCard(pCards[0][0],39-leftOffs,75+headOffs,g); // seen
if(playStatus_Anim>12) drawCard(pCards[0][1],53,75+headOffs,g);
if(playStatus_Anim>24) drawCard(pCards[0][2],67+leftOffs,75+headOffs,g);

}
else { headOffs=16+marginY+15;
draw_image(50,g,39+marginX+6,75+headOffs);
draw_image(50,g,39+marginX+14,75+headOffs);
draw_image(50,g,39+marginX+22,75+headOffs);}

if(playStatus[1]==3){headOffs=1;int leftOffs=4;drawCard(pCards[1][0],39-leftOffs,headOffs+1,g);drawCard(pCards[1][1],53,headOffs+1,g);drawCard(pCards[1][2],67+leftOffs,headOffs+1,g);
 } // cards shown
else if(playStatus[1]==2) {headOffs=16+marginY-15;
draw_image(53,g,53+marginX,headOffs+1);// folded
}
else { headOffs=16+marginY-15; // seen or blind
// 50+2*status gives type 50 for a blind seat and 52 for a seen one.
draw_image(50+2*playStatus[1],g,39+marginX+6,headOffs+1);
draw_image(50+2*playStatus[1],g,39+marginX+14,headOffs+1);
draw_image(50+2*playStatus[1],g,39+marginX+22,headOffs+1);

}




break;







case 4:
{

if(playStatus[0]==2) {headOffs=16+marginY+15;draw_image(53,g,39+marginX+14,75+headOffs);  // fold
}
else if(playStatus[0]>0)
{
headOffs=31;int leftOffs=4;

// In the four-seat layout the first card appears earlier, once the counter passes 2.
if(playStatus_Anim>2) drawCard(pCards[0][0],39-leftOffs,75+headOffs,g); // seen
if(playStatus_Anim>12) drawCard(pCards[0][1],53,75+headOffs,g);
if(playStatus_Anim>24) drawCard(pCards[0][2],67+leftOffs,75+headOffs,g);
}
else { headOffs=16+marginY+15;
draw_image(50,g,39+marginX+6,75+headOffs);
draw_image(50,g,39+marginX+14,75+headOffs);
draw_image(50,g,39+marginX+22,75+headOffs);}

int leftRight=20;
if(playStatus[1]==3){int lvl=16;
drawCard(pCards[1][0],105+leftRight,19+lvl+1,g);drawCard(pCards[1][1],105+leftRight,37+lvl+1,g);drawCard(pCards[1][2],105+leftRight,55+lvl+1,g);} // cards shown
else if(playStatus[1]==2) {int lvl=16+marginY;
draw_image(53,g,106+leftRight+marginX,37+lvl+1);// folded
}
else { int lvl=16+marginY; // seen or blind
draw_image(50+2*playStatus[1],g,104+leftRight+marginX,31+lvl+1);
draw_image(50+2*playStatus[1],g,106+leftRight+marginX,37+lvl+1);
draw_image(50+2*playStatus[1],g,104+leftRight+marginX,43+lvl+1);

}



if(playStatus[2]==3){headOffs=1;int leftOffs=4;
drawCard(pCards[2][0],39-leftOffs,headOffs+1,g);drawCard(pCards[2][1],53,headOffs+1,g);drawCard(pCards[2][2],67+leftOffs,headOffs+1,g);
} // cards shown
else if(playStatus[2]==2) {headOffs=16+marginY-15;
draw_image(53,g,53+marginX,headOffs+1);// folded
}
else { headOffs=16+marginY-15; // seen or blind
draw_image(50+2*playStatus[2],g,39+marginX+6,headOffs+1);
draw_image(50+2*playStatus[2],g,39+marginX+14,headOffs+1);
draw_image(50+2*playStatus[2],g,39+marginX+22,headOffs+1);

}

int leftRight2=-20;
if(playStatus[3]==3){headOffs=16;
drawCard(pCards[3][0],2+leftRight2,24+headOffs-4,g);drawCard(pCards[3][1],2+leftRight2,38+headOffs,g);drawCard(pCards[3][2],2+leftRight2,52+headOffs+4,g);} // cards shown
else if(playStatus[3]==2) {headOffs=16+marginY;
draw_image(53,g,1+marginX+leftRight2,31+headOffs+1+6);// folded
}
else { headOffs=16+marginY; // seen or blind
draw_image(50+2*playStatus[3],g,3+marginX+leftRight2,31+headOffs+1);
draw_image(50+2*playStatus[3],g,1+marginX+leftRight2,31+headOffs+1+6);
draw_image(50+2*playStatus[3],g,3+marginX+leftRight2,31+headOffs+1+12);

}

}
break;

case 6:
{

if(playStatus[0]==2) {headOffs=16+marginY+15;draw_image(53,g,39+marginX+14,75+headOffs);  // fold
}
else if(playStatus[0]>0)
{
headOffs=31;int leftOffs=4;
if(playStatus_Anim>4) drawCard(pCards[0][0],39-leftOffs,75+headOffs,g); // seen
if(playStatus_Anim>12) drawCard(pCards[0][1],53,75+headOffs,g);
if(playStatus_Anim>24) drawCard(pCards[0][2],67+leftOffs,75+headOffs,g);

}
else { headOffs=16+marginY+15;
draw_image(50,g,39+marginX+6,75+headOffs);
draw_image(50,g,39+marginX+14,75+headOffs);
draw_image(50,g,39+marginX+22,75+headOffs);}

if(playStatus[1]==3){headOffs=31;int leftOffs=20;
drawCard(pCards[1][0],82+leftOffs,66+headOffs+8+1,g);drawCard(pCards[1][1],94+leftOffs,66+headOffs+3+1,g);drawCard(pCards[1][2],106+leftOffs,66+headOffs-1,g);} // cards shown
else if(playStatus[1]==2) {headOffs=16+marginY+15;int leftOffs=20;
draw_image(53,g,94+leftOffs+marginX,66+headOffs+3+1);// folded
}
else { headOffs=16+marginY+15;int leftOffs=20; // seen or blind
draw_image(50+2*playStatus[1],g,100+leftOffs-12+marginX,66+headOffs+6+1);
draw_image(50+2*playStatus[1],g,100+leftOffs-6+marginX,66+headOffs+3+1);
draw_image(50+2*playStatus[1],g,100+leftOffs+marginX,66+headOffs+1);

}

if(playStatus[2]==3){headOffs=1;int leftOffs=20;
drawCard(pCards[2][0],100+leftOffs+6,headOffs+8+1,g);drawCard(pCards[2][1],100+leftOffs-6,headOffs+3+1,g);drawCard(pCards[2][2],100+leftOffs-18,headOffs-1,g);
} // cards shown
else if(playStatus[2]==2) {headOffs=16+marginY-15;int leftOffs=20;
draw_image(53,g,94+marginX+leftOffs,headOffs+3+1);// folded
}
else { headOffs=16+marginY-15;int leftOffs=20; // seen or blind
draw_image(50+2*playStatus[2],g,100+leftOffs+marginX,headOffs+6+1);
draw_image(50+2*playStatus[2],g,100+leftOffs+marginX-6,headOffs+3+1);
draw_image(50+2*playStatus[2],g,100+leftOffs+marginX-12,headOffs+1);

}


if(playStatus[3]==3){headOffs=1;int leftOffs=4;
drawCard(pCards[3][0],39-leftOffs,headOffs+1,g);drawCard(pCards[3][1],53,headOffs+1,g);drawCard(pCards[3][2],67+leftOffs,headOffs+1,g);
} // cards shown
else if(playStatus[3]==2) {headOffs=16+marginY-15;
draw_image(53,g,53+marginX,headOffs+1);// folded
}
else { headOffs=16+marginY-15; // seen or blind
draw_image(50+2*playStatus[3],g,39+marginX+6,headOffs+1);
draw_image(50+2*playStatus[3],g,39+marginX+14,headOffs+1);
draw_image(50+2*playStatus[3],g,39+marginX+22,headOffs+1);

}

int leftRight2=-20;
if(playStatus[4]==3){headOffs=1;
drawCard(pCards[4][0],-3+leftRight2,headOffs+8+1,g);drawCard(pCards[4][1],13+leftRight2,headOffs+3+1,g);drawCard(pCards[4][2],29+leftRight2,headOffs-1,g);
} // cards shown
else if(playStatus[4]==2) {headOffs=16+marginY-15;
draw_image(53,g,13+marginX+leftRight2,headOffs+3+1);// folded
}
else { headOffs=16+marginY-15;int leftOffs=-20; // seen or blind
draw_image(50+2*playStatus[4],g,7+leftOffs+marginX,headOffs+6+1);
draw_image(50+2*playStatus[4],g,7+leftOffs+marginX+6,headOffs+3+1);
draw_image(50+2*playStatus[4],g,7+leftOffs+marginX+12,headOffs+1);

}

if(playStatus[5]==3){headOffs=31;int leftOffs=-20;
drawCard(pCards[5][0],25+leftOffs,66+headOffs+8+1,g);drawCard(pCards[5][1],13+leftOffs,66+headOffs+3+1,g);drawCard(pCards[5][2],1+leftOffs,66+headOffs-1,g);} // cards shown
else if(playStatus[5]==2) {headOffs=16+marginY+15;int leftOffs=-20;
draw_image(53,g,13+marginX+leftOffs,66+headOffs+3+1);// folded
}
else { headOffs=16+marginY+15;int leftOffs=-20; // seen or blind
draw_image(50+2*playStatus[5],g,7+marginX+leftOffs+12,66+headOffs+6+1);
draw_image(50+2*playStatus[5],g,7+marginX+leftOffs+6,66+headOffs+3+1);
draw_image(50+2*playStatus[5],g,7+marginX+leftOffs,66+headOffs+1);

}

}
break;

case 8:
{

if(playStatus[0]==2) {headOffs=16+marginY+15;draw_image(53,g,39+marginX+14,75+headOffs);  // fold
}
else if(playStatus[0]>0)
{
headOffs=31;int leftOffs=4;
if(playStatus_Anim>4) drawCard(pCards[0][0],39-leftOffs,75+headOffs,g); // seen
if(playStatus_Anim>12) drawCard(pCards[0][1],53,75+headOffs,g);
if(playStatus_Anim>24) drawCard(pCards[0][2],67+leftOffs,75+headOffs,g);

}
else { headOffs=16+marginY+15;
draw_image(50,g,39+marginX+6,75+headOffs);
draw_image(50,g,39+marginX+14,75+headOffs);
draw_image(50,g,39+marginX+22,75+headOffs);}

if(playStatus[1]==3)
{
if(opp1==2||opp2==2){headOffs=31;int leftOffs=20;
drawCard(pCards[1][0],100+leftOffs-18,66+headOffs+8+1,g);drawCard(pCards[1][1],94+leftOffs,66+headOffs+8+1,g);drawCard(pCards[1][2],106+leftOffs,66+headOffs+8+1,g);
}
else
{headOffs=31;int leftOffs=20;
drawCard(pCards[1][0],82+leftOffs,66+headOffs+8+1,g);drawCard(pCards[1][1],94+leftOffs,66+headOffs+3+1,g);drawCard(pCards[1][2],106+leftOffs,66+headOffs-1,g);
}

} // cards shown
else if(playStatus[1]==2) {headOffs=16+marginY+15;int leftOffs=20;
draw_image(53,g,94+leftOffs+marginX,66+headOffs+3+1);// folded
}
else { headOffs=16+marginY+15;int leftOffs=20; // seen or blind
draw_image(50+2*playStatus[1],g,100+leftOffs-12+marginX,66+headOffs+6+1);
draw_image(50+2*playStatus[1],g,100+leftOffs-6+marginX,66+headOffs+3+1);
draw_image(50+2*playStatus[1],g,100+leftOffs+marginX,66+headOffs+1);

}

int leftRight=20;
if(playStatus[2]==3){int lvl=16;
drawCard(pCards[2][0],105+leftRight,19+lvl+1,g);drawCard(pCards[2][1],105+leftRight,37+lvl+1,g);drawCard(pCards[2][2],105+leftRight,55+lvl+1,g);} // cards shown
else if(playStatus[2]==2) {int lvl=16+marginY;
draw_image(53,g,106+leftRight+marginX,37+lvl+1);// folded
}
else { int lvl=16+marginY; // seen or blind
draw_image(50+2*playStatus[2],g,104+leftRight+marginX,31+lvl+1);
draw_image(50+2*playStatus[2],g,106+leftRight+marginX,37+lvl+1);
draw_image(50+2*playStatus[2],g,104+leftRight+marginX,43+lvl+1);

}

if(playStatus[3]==3)
{
if(opp1==2||opp2==2){headOffs=1;int leftOffs=20;
drawCard(pCards[3][0],100+leftOffs+6,headOffs-1,g);
drawCard(pCards[3][1],100+leftOffs-6,headOffs-1,g);
drawCard(pCards[3][2],100+leftOffs-18,headOffs-1,g);
}
else
{headOffs=1;int leftOffs=20;
drawCard(pCards[3][0],100+leftOffs+6,headOffs+8+1,g);
drawCard(pCards[3][1],100+leftOffs-6,headOffs+3+1,g);
drawCard(pCards[3][2],100+leftOffs-18,headOffs-1,g);
}
} // cards shown
else if(playStatus[3]==2) {headOffs=16+marginY-15;int leftOffs=20;
draw_image(53,g,94+marginX+leftOffs,headOffs+3+1);// folded
}
else { headOffs=16+marginY-15;int leftOffs=20; // seen or blind
draw_image(50+2*playStatus[3],g,100+leftOffs+marginX,headOffs+6+1);
draw_image(50+2*playStatus[3],g,100+leftOffs+marginX-6,headOffs+3+1);
draw_image(50+2*playStatus[3],g,100+leftOffs+marginX-12,headOffs+1);

}


if(playStatus[4]==3){headOffs=1;int leftOffs=4;
drawCard(pCards[4][0],39-leftOffs,headOffs+1,g);drawCard(pCards[4][1],53,headOffs+1,g);drawCard(pCards[4][2],67+leftOffs,headOffs+1,g);
} // cards shown
else if(playStatus[4]==2) {headOffs=16+marginY-15;
draw_image(53,g,53+marginX,headOffs+1);// folded
}
else { headOffs=16+marginY-15; // seen or blind
draw_image(50+2*playStatus[4],g,39+marginX+6,headOffs+1);
draw_image(50+2*playStatus[4],g,39+marginX+14,headOffs+1);
draw_image(50+2*playStatus[4],g,39+marginX+22,headOffs+1);

}


if(playStatus[5]==3)
{
if(opp1==6||opp2==6)
{
headOffs=1;int leftOffs=-20;
drawCard(pCards[5][0],1+leftOffs,headOffs-1,g);
drawCard(pCards[5][1],13+leftOffs,headOffs-1,g);
drawCard(pCards[5][2],25+leftOffs,headOffs-1,g);
}
else{headOffs=1;int leftOffs=-20;
drawCard(pCards[5][0],-3+leftOffs,headOffs+8+1,g);
drawCard(pCards[5][1],13+leftOffs,headOffs+3+1,g);
drawCard(pCards[5][2],29+leftOffs,headOffs-1,g);}
} // cards shown
else if(playStatus[5]==2) {headOffs=16+marginY-15;int leftOffs=-20;
draw_image(53,g,13+marginX+leftOffs,headOffs+3+1);// folded
}
else { headOffs=16+marginY-15;int leftOffs=-20; // seen or blind
draw_image(50+2*playStatus[5],g,7+leftOffs+marginX,headOffs+6+1);
draw_image(50+2*playStatus[5],g,7+leftOffs+marginX+6,headOffs+3+1);
draw_image(50+2*playStatus[5],g,7+leftOffs+marginX+12,headOffs+1);

}


int leftRight2=-20;
if(playStatus[6]==3){headOffs=16;
drawCard(pCards[6][0],2+leftRight2,24+headOffs-4,g);
drawCard(pCards[6][1],2+leftRight2,38+headOffs,g);
drawCard(pCards[6][2],2+leftRight2,52+headOffs+4,g);} // cards shown
else if(playStatus[6]==2) {headOffs=16+marginY;
draw_image(53,g,1+marginX+leftRight2,31+headOffs+1+6);// folded
}
else { headOffs=16+marginY; // seen or blind
draw_image(50+2*playStatus[6],g,3+marginX+leftRight2,31+headOffs+1);
draw_image(50+2*playStatus[6],g,1+marginX+leftRight2,31+headOffs+1+6);
draw_image(50+2*playStatus[6],g,3+marginX+leftRight2,31+headOffs+1+12);

}


if(playStatus[7]==3)
{
if(opp1==6||opp2==6) {headOffs=31;int leftOffs=-20;
drawCard(pCards[7][0],25+leftOffs,66+headOffs+8+1,g);
drawCard(pCards[7][1],13+leftOffs,66+headOffs+8+1,g);
drawCard(pCards[7][2],1+leftOffs,66+headOffs+8+1,g);}
else{headOffs=31;int leftOffs=-20;
drawCard(pCards[7][0],25+leftOffs,66+headOffs+8+1,g);
drawCard(pCards[7][1],13+leftOffs,66+headOffs+3+1,g);
drawCard(pCards[7][2],1+leftOffs,66+headOffs-1,g);}
} // cards shown
else if(playStatus[7]==2) {headOffs=16+marginY+15;int leftOffs=-20;
draw_image(53,g,13+marginX+leftOffs,66+headOffs+3+1);// folded
}
else { headOffs=16+marginY+15;int leftOffs=-20; // seen or blind
draw_image(50+2*playStatus[7],g,7+marginX+leftOffs+12,66+headOffs+6+1);
draw_image(50+2*playStatus[7],g,7+marginX+leftOffs+6,66+headOffs+3+1);
draw_image(50+2*playStatus[7],g,7+marginX+leftOffs,66+headOffs+1);

}

}
break;


default : break;
}

// Bottom bar: the banner at type 74 is overdrawn with 75 on half of each 10-tick cycle while seat
// 0 is to act in a running hand.
draw_image(74,g,21+marginX,189);
if(whoseturn==0 &&counter%10<5 && Winner==-2)
draw_image(75,g,21+marginX,189);
draw_image(204,g,0,188);
draw_image(206,g,124,188);
// drawNumber2 adds marginY again, so these digits land at y 113+40+40 = 193, level with the
// soft-key labels at 188.
if(pMoney[0]>=0) 	drawNumber2(pMoney[0]%10,80,113+marginY,g);
	if(pMoney[0]>=10) 	drawNumber2((pMoney[0]/10)%10,73,113+marginY,g);
	if(pMoney[0]>=100) 	drawNumber2((pMoney[0]/100)%10,66,113+marginY,g);
	if(pMoney[0]>=1000) drawNumber2((pMoney[0]/1000),59,113+marginY,g);

}

/**
 * Draws a two-line orange chevron beside the seat to act, after stepping downward past folded
 * seats as computerMove does; the coordinates depend on TotalPlayerNum.
 */
void twinkleWhoseturn(Graphics g,int turn)
{

int localturn=turn;
if(playStatus[localturn]==2||playStatus[localturn]==-1)
{
while(playStatus[localturn]==2||playStatus[localturn]==-1)
{
localturn--; if(localturn<0) localturn=TotalPlayerNum-1;
}
}

g.setColor(255,110,10);
int gap=5;
switch(TotalPlayerNum) {
case 2:
switch(localturn)
{
case 0:
g.drawLine(57+marginX,79+marginY+gap,60+marginX,84+marginY+gap);
g.drawLine(63+marginX,79+marginY+gap,60+marginX,84+marginY+gap);

break;

case 1:

g.drawLine(57+marginX,49+marginY-gap,60+marginX,44+marginY-gap);
g.drawLine(63+marginX,49+marginY-gap,60+marginX,44+marginY-gap);

break;
default:break;
}
break;

case 4:
switch(localturn)
{
case 0:
g.drawLine(57+marginX,79+marginY+gap,60+marginX,84+marginY+gap);
g.drawLine(63+marginX,79+marginY+gap,60+marginX,84+marginY+gap);

break;

case 1:

g.drawLine(90+marginX+gap,61+marginY,95+marginX+gap,64+marginY);
g.drawLine(90+marginX+gap,67+marginY,95+marginX+gap,64+marginY);

break;

case 2:

g.drawLine(57+marginX,49+marginY-gap,60+marginX,44+marginY-gap);
g.drawLine(63+marginX,49+marginY-gap,60+marginX,44+marginY-gap);

break;

case 3:

g.drawLine(25+marginX-gap,61+marginY,20+marginX-gap,64+marginY);
g.drawLine(25+marginX-gap,67+marginY,20+marginX-gap,64+marginY);

break;


default:break;

}

break;

case 6:
switch(localturn)
{
case 0:
g.drawLine(57+marginX,79+marginY+gap,60+marginX,84+marginY+gap);
g.drawLine(63+marginX,79+marginY+gap,60+marginX,84+marginY+gap);

break;

case 1:

g.drawLine(80+marginX+gap,64+gap+13+marginY,60+gap+25+marginX,64+marginY+17+gap);
g.drawLine(82+marginX+gap,64+gap+11+marginY,60+gap+25+marginX,64+marginY+17+gap);
break;

case 2:

g.drawLine(80+marginX+gap,64-gap-13+marginY,60+gap+25+marginX,64-gap+marginY-17);
g.drawLine(82+marginX+gap,64-gap-11+marginY,60+gap+25+marginX,64-gap+marginY-17);

break;

case 3:

g.drawLine(57+marginX,49+marginY-gap,60+marginX,44+marginY-gap);
g.drawLine(63+marginX,49+marginY-gap,60+marginX,44+marginY-gap);

break;

case 4:

g.drawLine(40+marginX-gap,64-gap-13+marginY,60-gap-25+marginX,64+marginY-17-gap);
g.drawLine(38+marginX-gap,64-gap-11+marginY,60-gap-25+marginX,64+marginY-17-gap);
break;

case 5:

g.drawLine(40+marginX-gap,77+marginY+gap,60-gap-25+marginX,81+marginY+gap);
g.drawLine(38+marginX-gap,75+marginY+gap,60-gap-25+marginX,81+marginY+gap);
break;

default:break;

}

break;

case 8:
switch(localturn)
{
case 0:
g.drawLine(57+marginX,79+marginY+gap,60+marginX,84+marginY+gap);
g.drawLine(63+marginX,79+marginY+gap,60+marginX,84+marginY+gap);

break;

case 1:

g.drawLine(80+marginX+gap,64+gap+13+marginY,60+gap+25+marginX,64+marginY+17+gap);
g.drawLine(82+marginX+gap,64+gap+11+marginY,60+gap+25+marginX,64+marginY+17+gap);
break;

case 2:

g.drawLine(90+marginX+gap,61+marginY,95+marginX+gap,64+marginY);
g.drawLine(90+marginX+gap,67+marginY,95+marginX+gap,64+marginY);

break;

case 3:

g.drawLine(80+marginX+gap,64-gap-13+marginY,60+gap+25+marginX,64-gap+marginY-17);
g.drawLine(82+marginX+gap,64-gap-11+marginY,60+gap+25+marginX,64-gap+marginY-17);

break;

case 4:

g.drawLine(57+marginX,49+marginY-gap,60+marginX,44+marginY-gap);
g.drawLine(63+marginX,49+marginY-gap,60+marginX,44+marginY-gap);

break;

case 5:

g.drawLine(40+marginX-gap,64-gap-13+marginY,60-gap-25+marginX,64+marginY-17-gap);
g.drawLine(38+marginX-gap,64-gap-11+marginY,60-gap-25+marginX,64+marginY-17-gap);
break;

case 6:

g.drawLine(25+marginX-gap,61+marginY,20+marginX-gap,64+marginY);
g.drawLine(25+marginX-gap,67+marginY,20+marginX-gap,64+marginY);

break;

case 7:

g.drawLine(40+marginX-gap,77+marginY+gap,60-gap-25+marginX,81+marginY+gap);
g.drawLine(38+marginX-gap,75+marginY+gap,60-gap-25+marginX,81+marginY+gap);
break;


default:break;

}

break;


default:break;
}

}

/**
 * Loads the images for the screen gamestate now names and drops others: the rules page keeps only
 * the two text images plus buttons, state 1 the splash and buttons, and every other state the menu
 * and table set.
 */
void loadImages()
{
switch(gamestate)
{
case gameState_RulesHelp:

try
{

// Nulling these references lets their memory be reclaimed while the large help images are held.
splash=null;

bg=null;
splash=null;
num=null;
trades=null;
cb=null;
bankc=null;
playagain=null;
scorepage=null;
allwins=null;
alltitles=null;
helpmenu=null;
mainmenu=null;
playermenu=null;
cp=null;
controlsimg=null;
pb=null;
bcb=null;
tphead=null;
betmenu=null;
ptr1=null;
about=null;
table=null;
bg=null;
cf=null;

texthead=Image.createImage("/texthead.png");
textbig=Image.createImage("/textbig.png");

}
catch(Exception ex)
{
		System.out.println("Loading Error:22 "+ex);
}
break;

// The splash and buttons are loaded before anything else so the first frames can draw.
case 1:

try
{

	splash=Image.createImage("/splash.png");
	buttons=Image.createImage("/buttons.png");

}
catch(Exception ex)
{
System.out.println("Loading Error: "+ex);
}
break;

// One try block covers all 22 loads, so a failure skips the rest and leaves those fields
// unchanged.
default:

textbig=null;





splash=null;

try
{
trades = Image.createImage("/trades.png");
num=Image.createImage("/num.png");
cb = Image.createImage("/cb.png");
cf = Image.createImage("/cf.png");
bg = Image.createImage("/bg.png");
table = Image.createImage("/table.png");
about = Image.createImage("/about.png");
betmenu = Image.createImage("/betmenu.png");
tphead = Image.createImage("/tphead.png");
bcb = Image.createImage("/bcb.png");
pb = Image.createImage("/pb.png");
ptr1 = Image.createImage("/ptr1.png");
cp = Image.createImage("/cp.png");
playermenu = Image.createImage("/playermenu.png");
mainmenu = Image.createImage("/mainmenu.png");
helpmenu = Image.createImage("/helpmenu.png");
alltitles = Image.createImage("/alltitles.png");
allwins = Image.createImage("/allwins.png");
scorepage = Image.createImage("/scorepage.png");
playagain = Image.createImage("/playagain.png");
bankc = Image.createImage("/bankc.png");
controlsimg = Image.createImage("/controlstext.png");
}
catch(Exception ex)
{
System.out.println("Loading Error: 76 "+ex);
}

break;

}

}


void randomcardanimation(Graphics g)
{
int offs1=0,r=0;
}


/**
 * Reads an image stored inside a resource at byte offset start: a 4-byte big-endian length
 * followed by that many bytes of image data; it returns null if reading fails.
 */
public Image readImage(String aFilename, long start)
	{
	InputStream inStream;
	byte[] byteData;
	int size;
	try
		{
		inStream = this.getClass().getResourceAsStream("/" + aFilename);
		inStream.skip(start);
		// Example: length bytes 00 00 01 2C combine to 300.
		size = (inStream.read() & 0xFF)<<24 | (inStream.read() & 0xFF)<<16 | (inStream.read() & 0xFF)<<8 | (inStream.read() & 0xFF);
		byteData = new byte[size];
		inStream.read(byteData,0,byteData.length);
		inStream.close();
		inStream = null;
		System.gc();
		}
	catch(Exception readImageException)
		{
		inStream = null;
		readImageException.printStackTrace();
		System.gc();
		return null;
		}
	return Image.createImage(byteData,0,byteData.length);
	}

}
